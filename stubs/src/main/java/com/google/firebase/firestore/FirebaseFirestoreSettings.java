// Stand-in for Firestore's settings (com.google.firebase.firestore.FirebaseFirestoreSettings): the
// in-memory store keeps nothing on disk, so the persistence setting changes nothing.
package com.google.firebase.firestore;

public class FirebaseFirestoreSettings {

    public static class Builder {
        public Builder setPersistenceEnabled(boolean persistenceEnabled) {
            return this;
        }

        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings();
        }
    }
}
