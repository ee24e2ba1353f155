package net.lanmeza.android.presentation.bookshelf

import android.content.Context
import android.content.Intent
import android.net.Uri
import net.lanmeza.android.navigation.IUriProcessor

/**
 * Maps READER links to the bookshelf.
 */
class BookshelfUriProcessor : IUriProcessor {
    override val service = IUriProcessor.LanmezaService.READER

    /**
     * The rest of [uri] is ignored; every reader link opens the shelf.
     */
    override fun process(context: Context, uri: Uri): Intent = BookshelfActivity.buildIntent(context)

    companion object {
        /** The reader link, opened from screens that offer the downloaded books when offline. */
        fun buildUriForOfflineAccess(): String = IUriProcessor.HOST + "/" + IUriProcessor.LanmezaService.READER.path
    }
}
