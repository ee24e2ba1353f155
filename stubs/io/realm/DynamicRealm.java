// Stand-in for Realm's io.realm.DynamicRealm, the string-keyed view a RealmMigration works on: a
// schema of classes whose rows are DynamicRealmObjects, all in memory.
package io.realm;

import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.util.Objects;

public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }

    /**
     * No write transaction is needed here, unlike Realm.
     */
    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        RealmObjectSchema s = schema.get(className);
        if (s == null) throw new IllegalArgumentException("Class not found in schema: " + className);
        if (s.primaryKey == null) throw new IllegalArgumentException(className + " has no primary key defined.");
        for (DynamicRealmObject o : s.rows)
            if (Objects.equals(o.values.get(s.primaryKey), primaryKeyValue))
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + primaryKeyValue);
        DynamicRealmObject o = s.newRow();
        o.values.put(s.primaryKey, primaryKeyValue);
        return o;
    }
}
