/*
 * Top-level book node parsed from summary JSON, with its conversion to the domain MobyBook, which
 * holds no nulls. Missing text becomes "" and a missing count becomes 0. Modules are converted
 * recursively through ModuleLocalModel.
 */
package net.lanmeza.android.data.reader.local.model

import com.squareup.moshi.Json
import net.lanmeza.android.domain.reader.model.MobyBook

class BookLocalModel(
        val id: String,
        val title: String?,
        val label: String?,
        @Json(name = "achorId")
        val anchorId: String?,
        val activitiesCount: Int?,
        @Json(name = "sub_title")
        val subTitle: String?,
        val modules: List<ModuleLocalModel> = emptyList()) {

    companion object {
        fun toMobyBook(book: BookLocalModel): MobyBook {
            return MobyBook(
                    id = book.id,
                    title = book.title ?: "",
                    label = book.label ?: "",
                    anchorId = book.anchorId ?: "",
                    activitiesCount = book.activitiesCount ?: 0,
                    subTitle = book.subTitle ?: "",
                    modules = ModuleLocalModel.toMobyModules(book.modules)
            )
        }

        /**
         * Keeps the input order; an empty list gives an empty list.
         */
        fun toMobyBooks(books: List<BookLocalModel>): List<MobyBook> {
            val list = ArrayList<MobyBook>()
            for(book in books) {
                list.add(toMobyBook(book))
            }
            return list
        }
    }
}
