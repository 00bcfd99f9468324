/*
 * Stand-in for Firebase Firestore (not served by any Maven repository): remove() stops a
 * snapshot listener.
 */
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
