/*
 * JSON conversion contract: serialize an object plainly or formatted, and parse either by class or
 * by a reflective Type for generic targets.
 */
package com.ralbetec.jalnoren.base.modules;

import java.lang.reflect.Type;

public interface JsonModule {
    public String toJson(Object object);

    public String toJsonFormatted(Object object);

    public <T> T fromJson(String json, Class<T> clazz);

    public <T> T fromJsonType(String json, Type typeOfT);
}
