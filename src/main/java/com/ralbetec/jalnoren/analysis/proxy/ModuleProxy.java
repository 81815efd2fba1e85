package com.ralbetec.jalnoren.analysis.proxy;

import com.ralbetec.jalnoren.base.ModuleFacade;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * A stand-by for an analytics module: each call goes to the module installed under the name at
 * the time of the call; without one it does nothing and answers the type's default.
 */
final class ModuleProxy {

    @SuppressWarnings("unchecked")
    static <T> T of(final Class<T> type, final String moduleName) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                if ("equals".equals(method.getName())) {
                    return proxy == args[0];
                }
                return method.invoke(moduleName, args);
            }
            T impl = ModuleFacade.getModuleAs(moduleName, type);
            if (impl != null) {
                try {
                    return method.invoke(impl, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
            Class<?> r = method.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == long.class) return 0L;
            return null;
        });
    }
}
