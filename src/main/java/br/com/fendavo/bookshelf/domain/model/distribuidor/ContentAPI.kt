/*
 * Holds one content entry as read from JSON with Gson, where fields marked @Expose are the ones
 * Gson reads and writes when it is set to skip unexposed fields. ContentBook.mapToContent copies
 * these values into a Content and moves pages to a new ContentBook.
 */
package br.com.fendavo.bookshelf.domain.model.distribuidor

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.annotations.Ignore

class ContentAPI {

    @Expose
    var id = ""

    @Expose
    var title: String = ""

    @Expose
    var fileLength: Long = 0

    var filePath: String = ""

    @Ignore
    var isSelected: Boolean  = false

    /**
     * The JSON name is "key".
     */
    @Expose
    @SerializedName("key")
    var keyCryptography = ""

    @Expose
    var compatibleWithMobile: Boolean = true

    @Expose
    var type: String = ""

    @Expose
    var extension: String = ""

    @Expose
    var tenantId: String = ""

    @Expose
    var contentEditionId: String = ""

    @Expose
    var categoryName: String = ""

    @Expose
    var categoryId: String = ""

    @Expose
    var subjectType: String = ""

    @Expose
    var origin: String = ""

    @Expose
    var supertype: String = ""

    @Expose
    var excluded: Boolean  = false

    @Expose
    var isDownloadable: Boolean  = true

    @Expose
    var isSecure: Boolean = true

    @Expose
    var role: String = ""

    @Expose
    var pages: String = ""

    @Expose
    var author: String? = ""

    /**
     * The JSON name is "author_hint".
     */
    @Expose
    @SerializedName("author_hint")
    var authorHint: String? = ""
}
