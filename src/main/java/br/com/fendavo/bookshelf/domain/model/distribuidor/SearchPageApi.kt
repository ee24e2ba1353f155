/*
 * Holds one search hit in a book as Gson-mapped JSON fields. The page field has no
 * @SerializedName, so its JSON key is the property name.
 */
package br.com.fendavo.bookshelf.domain.model.distribuidor

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SearchPageApi(
    @SerializedName("bookId")
    @Expose
    val bookId: String,

    @Expose
    val page: String,

    @SerializedName("hasAccess")
    @Expose
    val hasAccess: Boolean,

    @SerializedName("offset")
    @Expose
    val offset: Int
)
