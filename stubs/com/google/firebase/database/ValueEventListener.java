// Stand-in for the Firebase Realtime Database client, which is not served here: see Query.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);
}
