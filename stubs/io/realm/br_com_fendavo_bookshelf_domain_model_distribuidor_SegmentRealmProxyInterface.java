// Stand-in for the interface Realm's annotation processor generates for Segment (accessors of its stored fields).
package io.realm;

public interface br_com_fendavo_bookshelf_domain_model_distribuidor_SegmentRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String value);

    String realmGet$description();

    void realmSet$description(String value);
}
