// Stand-in for the interface Realm's annotation processor generates for Template (accessors of its stored fields).
package io.realm;

public interface br_com_fendavo_bookshelf_domain_model_distribuidor_TemplateRealmProxyInterface {
    String realmGet$eTag();

    void realmSet$eTag(String value);

    java.util.Date realmGet$lastUpdate();

    void realmSet$lastUpdate(java.util.Date value);

    int realmGet$expiration();

    void realmSet$expiration(int value);
}
