// Stand-in for Realm's io.realm.Realm (its native core can't load on the JVM): a plain in-memory
// object store, one per configuration path (files directory + name). Rows are model objects kept
// by class; copyToRealm and copyToRealmOrUpdate store deep copies (rows with a @PrimaryKey are
// matched by it), copyFromRealm hands out detached deep copies, and writes happen inside a
// transaction that cancel rolls back.
package io.realm;

import android.content.Context;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {
    static Context context;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Store> stores = new HashMap<>();

    final Store store;
    private final RealmConfiguration configuration;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        synchronized (stores) {
            store = stores.computeIfAbsent(configuration.getPath(), n -> new Store(configuration));
        }
    }

    public static synchronized void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return getInstance(defaultConfiguration);
    }

    /**
     * Makes a new instance on every call, sharing only the store of that path, whereas Realm hands
     * out one reference-counted instance per thread and configuration, which close releases.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        return new Realm(configuration);
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Checks only that this instance is open, while Realm also throws when an instance is used on
     * a thread other than the one that opened it.
     */
    private void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    public boolean isInTransaction() {
        return store.lock.isHeldByCurrentThread();
    }

    public void beginTransaction() {
        checkOpen();
        if (isInTransaction()) throw new IllegalStateException("The Realm is already in a write transaction");
        store.lock.lock();
        store.snapshot();
    }

    public void commitTransaction() {
        store.checkInTransaction();
        store.undo = null;
        store.lock.unlock();
    }

    public void cancelTransaction() {
        store.checkInTransaction();
        store.rollback();
        store.lock.unlock();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) cancelTransaction();
            throw e;
        }
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkOpen();
        store.checkInTransaction();
        // Returns the stored row itself as a plain object, so its fields can later be set with no
        // transaction, where Realm throws IllegalStateException for changes to a managed object
        // outside one.
        return store.copyIn(object, false, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        List<E> out = new ArrayList<>();
        for (E e : objects) out.add(copyToRealm(e));
        return out;
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkOpen();
        store.checkInTransaction();
        return store.copyIn(object, true, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> out = new ArrayList<>();
        for (E e : objects) out.add(copyToRealmOrUpdate(e));
        return out;
    }

    public <E extends RealmModel> E copyFromRealm(E object) {
        return store.copyOut(checkManaged(object), new IdentityHashMap<>());
    }

    private <E extends RealmModel> E checkManaged(E object) {
        checkOpen();
        if (!(object instanceof RealmObject) || ((RealmObject) object).realm$store != store)
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        return object;
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        if (objects == null) throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        Map<Object, Object> cache = new IdentityHashMap<>();
        List<E> out = new ArrayList<>();
        for (E e : objects) out.add(store.copyOut(checkManaged(e), cache));
        return out;
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        store.checkClass(clazz);
        // Queries a copy of the rows taken here, so writes made between where() and findAll() are
        // not seen, unlike Realm, which evaluates the query when it runs.
        return new RealmQuery<>(this, clazz, new ArrayList<>((List<E>) (List<?>) store.rows(clazz)));
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /** The rows of one configuration, shared by every Realm instance opened with it. */
    static final class Store {
        private static final Map<Class<?>, List<Field>> fields = new ConcurrentHashMap<>();
        final ReentrantLock lock = new ReentrantLock();
        private final Map<Class<?>, List<Object>> rows = new ConcurrentHashMap<>();
        private final RealmConfiguration configuration;
        private Map<Class<?>, List<Object>> undoRows;
        private Map<Object, Object[]> undo;

        Store(RealmConfiguration configuration) {
            this.configuration = configuration;
        }

        List<Object> rows(Class<?> clazz) {
            return rows.computeIfAbsent(clazz, c -> new CopyOnWriteArrayList<>());
        }

        void checkClass(Class<?> clazz) {
            if (!configuration.classes.isEmpty() && !configuration.classes.contains(clazz))
                throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm.");
        }

        void checkInTransaction() {
            if (!lock.isHeldByCurrentThread())
                throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }

        /** The persisted fields of a model class: not static, transient or @Ignore, up to RealmObject. */
        static List<Field> fields(Class<?> clazz) {
            return fields.computeIfAbsent(clazz, c -> {
                List<Field> out = new ArrayList<>();
                for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass())
                    for (Field f : k.getDeclaredFields()) {
                        int m = f.getModifiers();
                        if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || f.isAnnotationPresent(Ignore.class)) continue;
                        f.setAccessible(true);
                        out.add(f);
                    }
                return out;
            });
        }

        static Field field(Class<?> clazz, String name) {
            for (Field f : fields(clazz)) if (f.getName().equals(name)) return f;
            throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
        }

        private static Field primaryKey(Class<?> clazz) {
            for (Field f : fields(clazz)) if (f.isAnnotationPresent(PrimaryKey.class)) return f;
            return null;
        }

        @SuppressWarnings("unchecked")
        private static <E> E newInstance(Class<E> clazz) {
            try {
                java.lang.reflect.Constructor<E> c = clazz.getDeclaredConstructor();
                c.setAccessible(true);
                return c.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("A RealmObject needs a no-argument constructor: " + clazz, e);
            }
        }

        private static Object get(Field f, Object o) {
            try {
                return f.get(o);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        private static void set(Field f, Object o, Object v) {
            try {
                f.set(o, v);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        @SuppressWarnings("unchecked")
        <E> E copyIn(E src, boolean update, Map<Object, Object> cache) {
            if (src == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
            // The cast means a model that implements RealmModel without extending RealmObject
            // fails here with ClassCastException, while Realm also stores such classes.
            if (((RealmObject) src).realm$store == this) return src;
            Object done = cache.get(src);
            if (done != null) return (E) done;
            Class<E> clazz = (Class<E>) src.getClass();
            checkClass(clazz);
            Field pk = primaryKey(clazz);
            E target = null;
            if (pk != null) {
                Object key = get(pk, src);
                for (Object row : rows(clazz)) if (Objects.equals(get(pk, row), key)) target = (E) row;
                if (target != null && !update)
                    throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + key + " ('" + clazz.getSimpleName() + "')");
            }
            if (target == null) {
                target = newInstance(clazz);
                ((RealmObject) target).realm$store = this;
                rows(clazz).add(target);
            }
            cache.put(src, target);
            for (Field f : fields(clazz)) {
                Object v = get(f, src);
                if (v instanceof RealmModel) v = copyIn(v, update, cache);
                else if (v instanceof Collection || (v == null && f.getType() == RealmList.class)) {
                    RealmList<Object> list = new RealmList<>();
                    if (v != null) for (Object e : (Collection<?>) v) list.add(e instanceof RealmModel ? copyIn(e, update, cache) : e);
                    v = list;
                }
                set(f, target, v);
            }
            return target;
        }

        @SuppressWarnings("unchecked")
        <E> E copyOut(E row, Map<Object, Object> cache) {
            Object done = cache.get(row);
            if (done != null) return (E) done;
            E copy = (E) newInstance(row.getClass());
            cache.put(row, copy);
            for (Field f : fields(row.getClass())) {
                Object v = get(f, row);
                if (v instanceof RealmModel) v = copyOut(v, cache);
                else if (v instanceof Collection) {
                    RealmList<Object> list = new RealmList<>();
                    for (Object e : (Collection<?>) v) list.add(e instanceof RealmModel ? copyOut(e, cache) : e);
                    v = list;
                }
                set(f, copy, v);
            }
            return copy;
        }

        /** Removes the row and the links other rows hold to it. */
        void delete(Object row) {
            checkInTransaction();
            if (!rows(row.getClass()).remove(row)) throw new IllegalStateException("Object is no longer valid to operate on.");
            ((RealmObject) row).realm$store = null;
            for (List<Object> list : rows.values())
                for (Object o : list)
                    for (Field f : fields(o.getClass())) {
                        Object v = get(f, o);
                        if (v == row) set(f, o, null);
                        else if (v instanceof Collection) ((Collection<?>) v).removeIf(e -> e == row);
                    }
        }

        /** Keeps each row's field values at the start of a transaction, for rollback. */
        void snapshot() {
            undoRows = new HashMap<>();
            undo = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<Object>> e : rows.entrySet()) {
                undoRows.put(e.getKey(), new ArrayList<>(e.getValue()));
                for (Object o : e.getValue()) {
                    List<Field> fs = fields(o.getClass());
                    Object[] values = new Object[fs.size()];
                    for (int i = 0; i < values.length; i++) {
                        Object v = get(fs.get(i), o);
                        values[i] = v instanceof Collection ? new ArrayList<>((Collection<?>) v) : v;
                    }
                    undo.put(o, values);
                }
            }
        }

        @SuppressWarnings("unchecked")
        void rollback() {
            for (List<Object> l : rows.values()) for (Object o : l) ((RealmObject) o).realm$store = null;
            rows.clear();
            for (Map.Entry<Class<?>, List<Object>> e : undoRows.entrySet()) {
                rows(e.getKey()).addAll(e.getValue());
                for (Object o : e.getValue()) ((RealmObject) o).realm$store = this;
            }
            for (Map.Entry<Object, Object[]> e : undo.entrySet()) {
                List<Field> fs = fields(e.getKey().getClass());
                for (int i = 0; i < fs.size(); i++) {
                    Object v = e.getValue()[i];
                    Object cur = get(fs.get(i), e.getKey());
                    if (cur instanceof Collection && v instanceof Collection && cur != v) {
                        ((Collection<Object>) cur).clear();
                        ((Collection<Object>) cur).addAll((Collection<Object>) v);
                    } else if (v instanceof Collection) {
                        set(fs.get(i), e.getKey(), new RealmList<>(((Collection<?>) v).toArray()));
                    } else set(fs.get(i), e.getKey(), v);
                }
            }
            undo = null;
        }
    }
}
