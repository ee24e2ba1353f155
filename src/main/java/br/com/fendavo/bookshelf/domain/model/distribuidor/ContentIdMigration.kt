package br.com.fendavo.bookshelf.domain.model.distribuidor

import com.google.gson.annotations.Expose

/** An old educational object id and, in the answer, the id it migrated to. */
class ContentIdMigration {
    @Expose
    var id: String = ""
    /**
     * Null until an answer fills in the migrated id.
     */
    @Expose
    var newId: String? = null
}
