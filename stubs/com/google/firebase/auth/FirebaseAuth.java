// Stand-in for Firebase Auth, a sign-in service that is not rebuilt here: nobody is signed in.
package com.google.firebase.auth;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Tells the listener the current state once, as Firebase does on registration. */
    public void addAuthStateListener(AuthStateListener listener) {
        listener.onAuthStateChanged(this);
    }

    /** Nothing to remove: nobody ever signs in, so no listener is kept to hear of it. */
    public void removeAuthStateListener(AuthStateListener listener) {
    }

    public FirebaseUser getCurrentUser() {
        // Always null. Firebase returns the signed-in user.
        return null;
    }

    public interface AuthStateListener {

        void onAuthStateChanged(FirebaseAuth firebaseAuth);
    }
}
