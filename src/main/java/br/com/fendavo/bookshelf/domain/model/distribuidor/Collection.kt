package br.com.fendavo.bookshelf.domain.model.distribuidor

import com.google.gson.annotations.Expose

import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

open class Collection : RealmObject() {

    /**
     * Realm uses id as the primary key, so two collections with the same id map to one stored row.
     */
    @PrimaryKey
    @Expose
    private var id: String? = null

    @Expose
    private var name: String? = null

    @Expose
    private var description: String? = null

    /**
     * selected is not persisted by Realm, so it resets to false on every object read back from the
     * database.
     */
    @Ignore
    var selected = false

    fun getId() = id

    fun setId(id: String?) {
        this.id = id
    }

    fun getName() = name

    fun setName(name: String?) {
        this.name = name
    }

    fun getDescription() = description

    fun setDescription(description: String?) {
        this.description = description
    }

}
