/*
 * Stand-in for Firebase Firestore (not served by any Maven repository): the error a snapshot
 * listener may get; the in-memory store raises none.
 */
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
    /**
     * Takes no error Code, unlike Firestore's constructor.
     */
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
