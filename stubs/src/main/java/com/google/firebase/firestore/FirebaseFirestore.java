// Stand-in for Firebase Cloud Firestore (com.google.firebase.firestore.FirebaseFirestore): a small
// in-memory document store, answering with real Tasks. Tests put documents in with putDocument.
package com.google.firebase.firestore;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    final Map<String, Map<String, Map<String, Object>>> collections = new LinkedHashMap<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    /**
     * Ignored here; the SDK throws if called after the store has been used.
     */
    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** Stores (or replaces) the document id of the collection with a copy of data. */
    public static void putDocument(String collectionPath, String id, Map<String, Object> data) {
        FirebaseFirestore store = getInstance();
        synchronized (store.collections) {
            Map<String, Map<String, Object>> documents = store.collections.get(collectionPath);
            if (documents == null) {
                documents = new LinkedHashMap<>();
                store.collections.put(collectionPath, documents);
            }
            documents.put(id, new LinkedHashMap<>(data));
        }
    }
}
