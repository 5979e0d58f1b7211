// Stand-in for Firestore's CollectionReference (com.google.firebase.firestore): reads the
// collection's documents from the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CollectionReference {

    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> documents = new ArrayList<>();
        synchronized (firestore.collections) {
            Map<String, Map<String, Object>> stored = firestore.collections.get(path);
            if (stored != null) {
                for (Map<String, Object> data : stored.values()) {
                    documents.add(new DocumentSnapshot(data));
                }
            }
        }
        // The Task is already complete on return, while Firestore's get completes later, after
        // reading the server or cache.
        return Tasks.forResult(new QuerySnapshot(documents));
    }
}
