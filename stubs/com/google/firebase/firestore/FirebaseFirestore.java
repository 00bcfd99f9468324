/*
 * Stand-in for Firebase Firestore, which no Maven repository serves: a small in-memory document
 * store, one per process, with no server and no persistence. Documents are kept by path
 * ("collection/document"); see DocumentReference for writes and snapshot listeners.
 */
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseFirestore {
    private static FirebaseFirestore instance;

    private final Map<String, DocumentReference> documents = new HashMap<>();

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    /** Test hook: the next getInstance() starts an empty store; listeners of the old one stay silent. */
    public static synchronized void resetForTesting() {
        instance = null;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /**
     * Unlike Firestore, whose document(path) is public and returns a new reference on each call,
     * this stub keeps one DocumentReference per path for the life of the store.
     */
    synchronized DocumentReference document(String path) {
        DocumentReference document = documents.get(path);
        if (document == null) {
            document = new DocumentReference();
            documents.put(path, document);
        }
        return document;
    }
}
