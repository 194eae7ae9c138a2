// Stand-in for the Firebase Realtime Database client, which is not served here. The server's
// current state is a JSON file in the shape of a Firebase JSON export, named by the system property
// firebase.database.file and read whenever a listener is added; listeners hear from it on the main
// thread, as from Firebase, unless removed from this query before then. A missing file or node has
// no children.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public class Query {

    final String path;

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final Set<ChildEventListener> childListeners = new HashSet<>();
    private final Set<ValueEventListener> valueListeners = new HashSet<>();

    Query(String path) {
        this.path = path;
    }

    public void keepSynced(boolean keepSynced) {
        // The file is the local copy: there is nothing to keep in sync.
    }

    public ChildEventListener addChildEventListener(final ChildEventListener listener) {
        // Read once, when the listener is added. Later file edits reach no listener, unlike
        // Firebase's live updates.
        final JSONObject node = read();
        childListeners.add(listener);
        mainThread.post(() -> {
            if (!childListeners.contains(listener)) {
                return;
            }
            // Plain string order. Firebase puts keys that parse as integers first, in numeric
            // order.
            TreeSet<String> keys = new TreeSet<>();
            for (Iterator<String> it = node.keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
            String previousKey = null;
            for (String key : keys) {
                listener.onChildAdded(new DataSnapshot(ref().child(key), node.opt(key)), previousKey);
                previousKey = key;
            }
        });
        return listener;
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        final JSONObject node = read();
        valueListeners.add(listener);
        mainThread.post(() -> {
            if (valueListeners.contains(listener)) {
                listener.onDataChange(new DataSnapshot(ref(), node));
            }
        });
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        childListeners.remove(listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        valueListeners.remove(listener);
    }

    private DatabaseReference ref() {
        return new DatabaseReference(path);
    }

    /** The node at this path in the file, empty where the file or the node is missing. */
    private JSONObject read() {
        File file = new File(System.getProperty("firebase.database.file", ""));
        JSONObject node = new JSONObject();
        try {
            if (file.isFile()) {
                node = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            }
        } catch (IOException | JSONException e) {
            throw new DatabaseException(file + ": " + e);
        }
        for (String key : path.isEmpty() ? new String[0] : path.split("/")) {
            node = node.optJSONObject(key);
            if (node == null) {
                return new JSONObject();
            }
        }
        return node;
    }
}
