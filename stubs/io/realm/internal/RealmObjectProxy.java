// Stand-in for Realm's io.realm.internal.RealmObjectProxy (the generated proxies' interface). The
// in-memory store makes no proxies, so no model object is ever one.
package io.realm.internal;

public interface RealmObjectProxy {
    /**
     * Realm's interface also declares realmGet$proxyState(), which this stub leaves out.
     */
    void realm$injectObjectContext();
}
