/*
 * Stand-in for Firebase Firestore (not served by any Maven repository): receives each snapshot,
 * or an error (never raised by the in-memory store).
 */
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
