// Stand-in for Realm's io.realm.RealmMigration. The in-memory store starts empty at the configured
// version every run, so it never has an old schema to migrate.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
