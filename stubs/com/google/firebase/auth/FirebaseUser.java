// Stand-in for Firebase Auth, a sign-in service that is not rebuilt here: see FirebaseAuth.
package com.google.firebase.auth;

public abstract class FirebaseUser {
}
