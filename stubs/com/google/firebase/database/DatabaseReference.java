// Stand-in for the Firebase Realtime Database client, which is not served here: see Query.
package com.google.firebase.database;

public class DatabaseReference extends Query {

    DatabaseReference(String path) {
        super(path);
    }

    public DatabaseReference child(String pathString) {
        // Unlike Firebase, this does not reject paths holding . # $ [ or ].
        return new DatabaseReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** The last part of the path, or null at the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }
}
