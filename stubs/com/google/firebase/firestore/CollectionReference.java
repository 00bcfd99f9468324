/*
 * Stand-in for Firebase Firestore (not served by any Maven repository): a collection of the
 * in-memory store, which hands out its documents by id.
 */
package com.google.firebase.firestore;

public final class CollectionReference {
    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public DocumentReference document(String documentPath) {
        // Paths go unchecked; the SDK rejects invalid document paths.
        return firestore.document(path + "/" + documentPath);
    }
}
