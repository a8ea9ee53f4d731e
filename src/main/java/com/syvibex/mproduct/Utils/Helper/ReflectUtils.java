package com.syvibex.mproduct.Utils.Helper;

import java.lang.reflect.Field;

/**
 * Sets fields of an object by name, including private fields declared in its superclasses.
 */
public class ReflectUtils {

    private final Object object;

    private ReflectUtils(Object object) {
        this.object = object;
    }

    public static ReflectUtils reflect(Object object) {
        return new ReflectUtils(object);
    }

    /**
     * Sets the named field; throws a RuntimeException when no such field exists or it cannot be
     * set.
     */
    public ReflectUtils field(String name, Object value) {
        // The walk starts at the runtime class, so when a subclass declares a field with the same
        // name as a superclass field, the subclass field is set.
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                // A primitive field takes its boxed value. A null or wrongly typed value makes set
                // throw IllegalArgumentException, which is not caught here.
                field.set(object, value);
                return this;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        throw new RuntimeException("No field " + name + " in " + object.getClass().getName());
    }
}
