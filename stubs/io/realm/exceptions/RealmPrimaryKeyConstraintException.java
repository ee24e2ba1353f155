// Stand-in for Realm's io.realm.exceptions.RealmPrimaryKeyConstraintException: thrown by the
// in-memory store when copyToRealm meets a primary key already stored.
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
