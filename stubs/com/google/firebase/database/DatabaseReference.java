// Stand-in for the Firebase Realtime Database's reference (see FirebaseDatabase): a path in the tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;

public class DatabaseReference {

    private final HashMap<String, Object> root;
    private final String path;

    DatabaseReference(HashMap<String, Object> root, String path) {
        this.root = root;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(root, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** Stores the value at this path, making the nodes above it. */
    @SuppressWarnings("unchecked")
    public Task<Void> setValue(Object value) {
        String[] keys = path.split("/");
        HashMap<String, Object> node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = node.get(keys[i]);
            if (!(child instanceof HashMap)) node.put(keys[i], child = new HashMap<String, Object>());
            node = (HashMap<String, Object>) child;
        }
        node.put(keys[keys.length - 1], value);
        // The task is already complete in this stub, unlike Firebase, whose task completes once
        // the server accepts the write.
        return Tasks.forResult(null);
    }
}
