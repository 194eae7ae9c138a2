// Stand-in for the Firebase Realtime Database client, which is not served here: see Query. Named by
// FirebaseUI's listeners; this stand-in reports no errors through it.
package com.google.firebase.database;

public class DatabaseError {
}
