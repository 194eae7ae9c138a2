// Stand-in for the Firebase Realtime Database client, which is not served here: see Query.
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Iterator;

public class DataSnapshot {

    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    /**
     * Makes the class through its no-arg constructor and fills it through the setters named after
     * this node's keys ("desc" -> setDesc); a key with no setter is skipped.
     */
    public <T> T getValue(Class<T> valueType) {
        try {
            T object = valueType.newInstance();
            // A missing value throws here. Firebase's getValue returns null instead.
            JSONObject fields = (JSONObject) value;
            for (Iterator<String> it = fields.keys(); it.hasNext(); ) {
                String key = it.next();
                String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
                for (Method method : valueType.getMethods()) {
                    if (method.getName().equals(setter) && method.getParameterTypes().length == 1) {
                        method.invoke(object, fields.get(key));
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException | JSONException | RuntimeException e) {
            throw new DatabaseException("Can't convert " + ref.path + " to " + valueType.getName() + ": " + e);
        }
    }
}
