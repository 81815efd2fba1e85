package com.ralbetec.jalnoren.ipc.intercept;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * Around-advice of the {@code @IPCMethod} methods. The app runs its purchase state in one process,
 * whose preferences every process reads, so the method runs where it is called.
 */
@Aspect
public class IPCIntercept {
    private static final IPCIntercept INSTANCE = new IPCIntercept();

    public static IPCIntercept aspectOf() {
        return INSTANCE;
    }

    @Around("execution(@com.ralbetec.android.ipc.annotation.IPCMethod * *(..))")
    public Object around(ProceedingJoinPoint joinPoint) throws Throwable {
        return joinPoint.proceed();
    }
}
