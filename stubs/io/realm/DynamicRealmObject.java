// Stand-in for Realm's io.realm.DynamicRealmObject: one row of a DynamicRealm, its values by field name.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class DynamicRealmObject {
    final Map<String, Object> values = new HashMap<>();

    private Object value(String fieldName) {
        if (!values.containsKey(fieldName)) throw new IllegalArgumentException("Illegal Argument: Field not found: " + fieldName);
        return values.get(fieldName);
    }

    public String getString(String fieldName) {
        return (String) value(fieldName);
    }

    public int getInt(String fieldName) {
        return ((Number) value(fieldName)).intValue();
    }

    public float getFloat(String fieldName) {
        return ((Number) value(fieldName)).floatValue();
    }

    @SuppressWarnings("unchecked")
    public RealmList<DynamicRealmObject> getList(String fieldName) {
        return (RealmList<DynamicRealmObject>) value(fieldName);
    }

    public void set(String fieldName, Object value) {
        value(fieldName);
        values.put(fieldName, value);
    }

    /**
     * Stores any value under an existing field whatever its type, unlike Realm, which rejects
     * setString on a non-string field.
     */
    public void setString(String fieldName, String value) {
        set(fieldName, value);
    }
}
