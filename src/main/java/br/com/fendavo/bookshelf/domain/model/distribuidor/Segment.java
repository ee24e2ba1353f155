/*
 * Stores a segment as a Realm object keyed by id, with a description; both fields are exposed to
 * Gson, so the same class is parsed from JSON and persisted.
 */
package br.com.fendavo.bookshelf.domain.model.distribuidor;

import com.google.gson.annotations.Expose;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.br_com_fendavo_bookshelf_domain_model_distribuidor_SegmentRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Segment extends RealmObject
        implements br_com_fendavo_bookshelf_domain_model_distribuidor_SegmentRealmProxyInterface {

    @Expose
    @PrimaryKey
    private String id;
    @Expose
    private String description;

    /**
     * Only a proxy instance gets its Realm object context injected; a plain new Segment() stays
     * unmanaged and keeps its values in its fields.
     */
    public Segment() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    /**
     * Plain field access for the unmanaged case; the public getters and setters route through
     * these so a managed proxy can override where values are stored.
     */
    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }
}
