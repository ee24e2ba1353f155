// Stand-in for Realm's io.realm.RealmQuery: filters the in-memory store's rows by reflection on the
// model's fields. Conditions are ANDed, or() splits a group into alternatives (AND binds tighter),
// and a dotted path through a link or list matches when any linked row matches.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> source;
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();

    RealmQuery(Realm realm, Class<E> clazz, List<E> source) {
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
        beginGroup();
    }

    public RealmQuery<E> beginGroup() {
        List<List<Predicate<Object>>> g = new ArrayList<>();
        g.add(new ArrayList<>());
        groups.push(g);
        return this;
    }

    public RealmQuery<E> endGroup() {
        List<List<Predicate<Object>>> g = groups.pop();
        return add(o -> matches(g, o));
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        // Field paths and value types are checked only when a row is tested. A bad path over no
        // rows passes, and a type mismatch just fails to match, whereas Realm throws when the
        // condition is added.
        return add(o -> any(o, field.split("\\."), 0, v -> Objects.equals(v, value)));
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return add(o -> any(o, field.split("\\."), 0, v -> v instanceof Number && value != null
                ? ((Number) v).longValue() == value.longValue() : Objects.equals(v, value)));
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return add(o -> any(o, field.split("\\."), 0, v -> Objects.equals(v, value)));
    }

    public RealmQuery<E> isNotNull(String field) {
        return add(o -> any(o, field.split("\\."), 0, Objects::nonNull));
    }

    public RealmResults<E> findAll() {
        List<E> rows = new ArrayList<>();
        for (E e : source) if (matches(groups.getLast(), e)) rows.add(e);
        return new RealmResults<>(realm, clazz, rows);
    }

    public E findFirst() {
        for (E e : source) if (matches(groups.getLast(), e)) return e;
        return null;
    }

    public long count() {
        return findAll().size();
    }

    private RealmQuery<E> add(Predicate<Object> p) {
        List<List<Predicate<Object>>> g = groups.peek();
        g.get(g.size() - 1).add(p);
        return this;
    }

    private static boolean matches(List<List<Predicate<Object>>> group, Object o) {
        for (List<Predicate<Object>> term : group) {
            if (term.isEmpty() && group.size() > 1) continue;
            boolean all = true;
            for (Predicate<Object> p : term) all &= p.test(o);
            if (all) return true;
        }
        return false;
    }

    // Walks the path; a list on the way matches when any element matches the rest of the path.
    private static boolean any(Object o, String[] path, int i, Predicate<Object> test) {
        if (o instanceof Collection && i > 0) {
            for (Object e : (Collection<?>) o) if (any(e, path, i, test)) return true;
            return false;
        }
        if (i == path.length) return test.test(o);
        if (o == null) return false;
        Field f = Realm.Store.field(o.getClass(), path[i]);
        try {
            return any(f.get(o), path, i + 1, test);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
