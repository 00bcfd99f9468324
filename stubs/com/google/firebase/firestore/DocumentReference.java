/*
 * Stand-in for Firebase Firestore (not served by any Maven repository): one document of the
 * in-memory store. set() replaces its fields; a snapshot listener gets the current state at once
 * and then every later write, each delivered on the main looper in order.
 */
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DocumentReference {
    private final List<Registration> registrations = new ArrayList<>();
    private Map<String, Object> data;

    DocumentReference() {
    }

    /** data is a Map of field names to values, or an object whose fields are stored by name. */
    public Task<Void> set(Object data) {
        // toFields keeps private fields and stores nested objects as they are; the SDK maps public
        // getters and fields and turns nested objects into maps.
        Map<String, Object> fields = toFields(data);
        List<Registration> targets;
        synchronized (this) {
            this.data = fields;
            targets = new ArrayList<>(registrations);
        }
        for (Registration registration : targets) {
            registration.deliver(fields);
        }
        // Completed at once; the SDK's task completes only after the backend acknowledges the
        // write.
        return Tasks.forResult(null);
    }

    public ListenerRegistration addSnapshotListener(EventListener<? super DocumentSnapshot> listener) {
        Registration registration = new Registration(listener);
        Map<String, Object> current;
        synchronized (this) {
            registrations.add(registration);
            current = data;
        }
        registration.deliver(current);
        return registration;
    }

    private static Map<String, Object> toFields(Object data) {
        Map<String, Object> fields = new HashMap<>();
        if (data instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
                fields.put(String.valueOf(entry.getKey()), entry.getValue());
            }
            return fields;
        }
        try {
            for (Class<?> type = data.getClass(); type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                        field.setAccessible(true);
                        fields.putIfAbsent(field.getName(), field.get(data));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException("Could not serialize " + data.getClass().getName(), e);
        }
        return fields;
    }

    private final class Registration implements ListenerRegistration {
        private final EventListener<? super DocumentSnapshot> listener;
        private volatile boolean active = true;

        Registration(EventListener<? super DocumentSnapshot> listener) {
            this.listener = listener;
        }

        void deliver(Map<String, Object> fields) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (active) {
                    // The error is always null here.
                    listener.onEvent(new DocumentSnapshot(fields), null);
                }
            });
        }

        @Override
        public void remove() {
            active = false;
            synchronized (DocumentReference.this) {
                registrations.remove(this);
            }
        }
    }
}
