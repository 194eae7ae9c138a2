// Stand-in for the Firebase Realtime Database client, which is not served here: see Query.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    public DatabaseException(String message) {
        super(message);
    }
}
