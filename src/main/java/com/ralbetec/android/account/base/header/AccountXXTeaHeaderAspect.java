/*
 * AspectJ aspect that runs after every execution of BaseHeader.appendHeadAspectMethod and passes
 * that method's first argument, as the header map, to one shared AccountXXTeaHeader. The single
 * aspect instance is built in the static initializer. If that throws, the error is kept, and
 * aspectOf later throws NoAspectBoundException with it as the cause.
 */
package com.ralbetec.android.account.base.header;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class AccountXXTeaHeaderAspect {
    public static AccountXXTeaHeader headerInjector = new AccountXXTeaHeader();

    public static AccountXXTeaHeaderAspect instance;
    private static Throwable initError;

    static {
        try {
            createInstance();
        } catch (Throwable t) {
            initError = t;
        }
    }

    public static boolean isBound() {
        return instance != null;
    }

    private static void createInstance() {
        instance = new AccountXXTeaHeaderAspect();
    }

    public static AccountXXTeaHeaderAspect aspectOf() {
        if (instance == null) {
            throw new NoAspectBoundException("com.ralbetec.android.account.base.header.AccountXXTeaHeaderAspect",
                    initError);
        }
        return instance;
    }

    /**
     * 定义一个切面方法，包含了要混入的业务逻辑方法
     */
    @Pointcut("execution(* com.ralbetec.jalnoren.network.header.BaseHeader.appendHeadAspectMethod(..))")
    public void callMethod() {
    }

    /**
     * 对切面方法织入实现
     *
     * @param joinPoint 切点，第一个参数为请求头
     */
    @After("callMethod()")
    public void injectHeader(final JoinPoint joinPoint) {

        Object[] args = joinPoint.getArgs();
        try {
            // A call with no arguments, or with a first argument that is not a Map, throws here
            // and is handled by the catch below.
            if (args[0] != null) {
                headerInjector.headerInject((Map<String, String>) args[0]);
            }
        } catch (Exception e) {
            // Failures are printed and swallowed, so the intercepted method still returns
            // normally.
            e.printStackTrace();
        }
    }
}
