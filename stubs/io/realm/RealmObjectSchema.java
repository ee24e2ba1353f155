// Stand-in for Realm's io.realm.RealmObjectSchema: one class of a DynamicRealm; adding, removing and
// renaming fields changes every row, and transform runs over the rows.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RealmObjectSchema {
    private final String className;
    private final Map<String, Class<?>> types = new LinkedHashMap<>();
    private final Set<String> required = new HashSet<>();
    final List<DynamicRealmObject> rows = new ArrayList<>();
    String primaryKey;

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    public boolean hasField(String fieldName) {
        return types.containsKey(fieldName);
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        List<FieldAttribute> a = Arrays.asList(attributes);
        if (a.contains(FieldAttribute.REQUIRED)) required.add(fieldName);
        if (a.contains(FieldAttribute.PRIMARY_KEY)) primaryKey = fieldName;
        return add(fieldName, fieldType);
    }

    /**
     * The linked schema argument is ignored, so nothing ties the field to a class, and any row may
     * be put in the list, where Realm accepts only rows of the linked class.
     */
    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return add(fieldName, RealmList.class);
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return add(fieldName, DynamicRealmObject.class);
    }

    private RealmObjectSchema add(String fieldName, Class<?> type) {
        if (types.containsKey(fieldName)) throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        types.put(fieldName, type);
        for (DynamicRealmObject o : rows) o.values.put(fieldName, initial(fieldName));
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        check(fieldName);
        types.remove(fieldName);
        required.remove(fieldName);
        if (fieldName.equals(primaryKey)) primaryKey = null;
        for (DynamicRealmObject o : rows) o.values.remove(fieldName);
        return this;
    }

    /**
     * The new name is not checked. A field that already has that name is overwritten along with
     * its values, whereas Realm throws IllegalArgumentException when the new name is taken.
     */
    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        check(currentFieldName);
        types.put(newFieldName, types.remove(currentFieldName));
        if (required.remove(currentFieldName)) required.add(newFieldName);
        if (currentFieldName.equals(primaryKey)) primaryKey = newFieldName;
        for (DynamicRealmObject o : rows) o.values.put(newFieldName, o.values.remove(currentFieldName));
        return this;
    }

    public RealmObjectSchema setRequired(String fieldName, boolean isRequired) {
        check(fieldName);
        if (isRequired) {
            required.add(fieldName);
            for (DynamicRealmObject o : rows) if (o.values.get(fieldName) == null) o.values.put(fieldName, initial(fieldName));
        } else required.remove(fieldName);
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (DynamicRealmObject o : new ArrayList<>(rows)) function.apply(o);
        return this;
    }

    private void check(String fieldName) {
        if (!types.containsKey(fieldName)) throw new IllegalStateException("Field name doesn't exist on object '" + className + "': " + fieldName);
    }

    DynamicRealmObject newRow() {
        DynamicRealmObject o = new DynamicRealmObject();
        for (String f : types.keySet()) o.values.put(f, initial(f));
        rows.add(o);
        return o;
    }

    // A new value: an empty list, or for a primitive or required field its zero value, else null.
    private Object initial(String fieldName) {
        Class<?> t = types.get(fieldName);
        if (t == RealmList.class) return new RealmList<DynamicRealmObject>();
        boolean zero = t.isPrimitive() || required.contains(fieldName);
        if (!zero || t == DynamicRealmObject.class) return null;
        if (t == String.class) return "";
        if (t == boolean.class || t == Boolean.class) return false;
        if (t == float.class || t == Float.class) return 0f;
        if (t == double.class || t == Double.class) return 0d;
        if (t == long.class || t == Long.class) return 0L;
        if (Number.class.isAssignableFrom(t) || t.isPrimitive()) return 0;
        return null;
    }
}
