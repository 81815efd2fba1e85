/*
 * Copies instance field values from one object to another by reflection, matching fields by name
 * and exact declared type. It walks the source class chain up to Object. For each field it
 * searches the destination chain for a non-final field with the same name and type.
 */
package com.ralbetec.jalnoren.ad.core.internal.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;

/**
 * 按字段名把 src 的字段复制到 dst（沿继承链），跳过 exclude 里的字段。
 */
public class BeanPropertiesUtil {
    public static void copyPropertiesExclude(Object src, Object dst, String[] exclude) {
        if (src == null || dst == null) {
            return;
        }
        // A null exclude array means no field is skipped.
        List<String> excluded = exclude == null ? java.util.Collections.emptyList() : Arrays.asList(exclude);
        // Subclass fields are visited first. When a subclass shadows a superclass field of the
        // same name and type, both write the same target, and the superclass value ends up stored.
        for (Class<?> cls = src.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                // Static fields are skipped so class-wide state is not copied. Final source fields
                // are still read.
                if (Modifier.isStatic(field.getModifiers()) || excluded.contains(field.getName())) {
                    continue;
                }
                Field target = findField(dst.getClass(), field.getName(), field.getType());
                if (target == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    target.setAccessible(true);
                    // Values are assigned as they are, so reference fields end up shared between
                    // src and dst, not duplicated.
                    target.set(dst, field.get(src));
                } catch (IllegalAccessException e) {
                    // An access failure skips only that field, and the copy goes on with the rest.
                    e.printStackTrace();
                }
            }
        }
    }

    private static Field findField(Class<?> cls, String name, Class<?> type) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                // Needs an exact type match, so an int source field does not fill an Integer or
                // long target. Final targets are passed over.
                if (field.getType() == type && !Modifier.isFinal(field.getModifiers())) {
                    return field;
                }
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }
}
