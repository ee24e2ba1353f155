/*
 * Builds a book's table of contents for display from a domain MobyBook, copying its text fields
 * and handing the teacherMode flag to the module mapper.
 */
package net.lanmeza.android.presentation.bookshelf.moby.model

import net.lanmeza.android.domain.reader.model.MobyBook

class MobyBookUI(
    val id: String = "",
    val title: String = "",
    val label: String = "",
    val anchorId: String = "",
    val subTitle: String = "",
    val modules: List<MobyModuleUI> = listOf()
) {

    companion object {
        fun toMobyBookUI(book: MobyBook, teacherMode: Boolean) = MobyBookUI(
            id = book.id,
            title = book.title,
            label = book.label,
            anchorId = book.anchorId,
            subTitle = book.subTitle,
            modules = MobyModuleUI.toMobyModuleUIList(book.modules, teacherMode)
        )
    }
}
