package br.com.fendavo.bookshelf.domain.model.distribuidor

import com.google.gson.annotations.Expose

/** One chapter of a book as the chapters endpoint lists it. */
class Chapter {
    @Expose
    var id: String = ""
    /**
     * Title may be null, while id defaults to an empty string.
     */
    @Expose
    var title: String? = null
}
