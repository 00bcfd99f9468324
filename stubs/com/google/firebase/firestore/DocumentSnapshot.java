/*
 * Stand-in for Firebase Firestore (not served by any Maven repository): a document's fields at
 * one moment. toObject maps each field onto the class's setter ("set" + capitalised name) or
 * else its field of that name; fields the class lacks are skipped.
 */
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public final class DocumentSnapshot {
    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public Map<String, Object> getData() {
        return data == null ? null : new HashMap<>(data);
    }

    /** Returns null for a missing document; the class needs a no-argument constructor. */
    public <T> T toObject(Class<T> valueType) {
        if (data == null) {
            return null;
        }
        try {
            Constructor<T> constructor = valueType.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                assign(object, entry.getKey(), entry.getValue());
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize " + valueType.getName(), e);
        }
    }

    private static void assign(Object object, String name, Object value) throws ReflectiveOperationException {
        // Falls back to private fields; the SDK's mapper uses only public setters and fields.
        String setterName = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method method : object.getClass().getMethods()) {
            if (method.getName().equals(setterName) && method.getParameterCount() == 1) {
                method.invoke(object, convert(value, method.getParameterTypes()[0], name));
                return;
            }
        }
        for (Class<?> type = object.getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getName().equals(name) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(object, convert(value, field.getType(), name));
                    return;
                }
            }
        }
    }

    /** Numbers are converted to the target's number type; any other mismatch fails. */
    private static Object convert(Object value, Class<?> type, String name) {
        if (value == null) {
            if (type.isPrimitive()) {
                throw new IllegalArgumentException("Field " + name + " cannot be null");
            }
            return null;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) {
                // Truncates without a range check: 3000000000L becomes -1294967296, which the SDK
                // rejects as out of int range.
                return number.intValue();
            }
            if (type == long.class || type == Long.class) {
                return number.longValue();
            }
            if (type == double.class || type == Double.class) {
                return number.doubleValue();
            }
            if (type == float.class || type == Float.class) {
                return number.floatValue();
            }
        }
        if (value instanceof Boolean && type == boolean.class) {
            return value;
        }
        // A nested map never becomes the target class here; the SDK maps it onto that class.
        if (!type.isInstance(value)) {
            throw new IllegalArgumentException("Field " + name + " of type " + type.getName() + " cannot take " + value);
        }
        return value;
    }
}
