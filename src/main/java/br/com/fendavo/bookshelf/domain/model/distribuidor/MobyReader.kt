/*
 * Stores a reader package in Realm, keyed by eTag, with its file version. The six path fields are
 * marked @Ignore, so Realm does not save them; they hold working values only on one in-memory
 * instance.
 */
package br.com.fendavo.bookshelf.domain.model.distribuidor

import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

open class MobyReader : RealmObject() {

    @PrimaryKey
    var eTag: String

    var fileVersion: String

    @Ignore
    var sourcePath: String = ""
    @Ignore
    var tempPath: String = ""
    @Ignore
    var destPath: String = ""
    @Ignore
    var zipPath: String = ""
    @Ignore
    var downloadPath: String = ""
    @Ignore
    var readerAssetsPath: String = ""

    /**
     * eTag and fileVersion have no initializer where they are declared, so this block gives them
     * their starting empty value.
     */
    init {
        eTag = ""
        fileVersion = ""
        sourcePath = ""
        tempPath = ""
        destPath = ""
        zipPath = ""
        downloadPath = ""
        readerAssetsPath = ""
    }
}
