// Stand-in for the Firebase Realtime Database (a server, not rebuilt here): a local in-memory tree.
package com.google.firebase.database;

import java.util.HashMap;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    /**
     * Kept only in memory here, unlike Firebase's synced database.
     */
    final HashMap<String, Object> root = new HashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(root, "");
    }
}
