package com.jalnoren.helper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * The woven body of {@link BBPayHelper#isPaid()}, run when the around-advice proceeds.
 */
public class IsPaidClosure extends AroundClosure {
    public IsPaidClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        return Conversions.booleanObject(BBPayHelper.isPaid_aroundBody0((JoinPoint) this.state[0]));
    }
}
