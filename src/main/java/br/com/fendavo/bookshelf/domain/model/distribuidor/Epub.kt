/*
 * Stores an Epub file's local paths, its download progress in bytes and a key as a Realm object.
 * The no-argument constructor starts every path and the key as empty text.
 */
package br.com.fendavo.bookshelf.domain.model.distribuidor

import io.realm.RealmObject
import io.realm.annotations.Ignore

open class Epub : RealmObject {

    var filePath: String

    var epubPath: String

    var compactedPath: String

    var tempPath: String

    var brkPath: String

    /**
     * The megabyte property divides this by 1,048,576 and drops the remainder, so 1,500,000 bytes
     * reads as 1.
     */
    var totalBytesToDownload: Long = 0

    // Always derived from totalBytesToDownload; the stored value is not read back.
    @Ignore
    var fileLengthInMegaBytes: Long = 0
        get() = totalBytesToDownload / (1024 * 1024)

    var currentBytesDownloaded: Long = 0

    var key: String

    constructor() {
        filePath = ""
        epubPath = ""
        compactedPath = ""
        tempPath = ""
        brkPath = ""
        key = ""
    }
}
