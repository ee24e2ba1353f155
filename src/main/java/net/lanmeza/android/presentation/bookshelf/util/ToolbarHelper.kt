/*
 * Sets a toolbar's back arrow, visibility and title from the name of the top fragment back stack
 * entry. The string constants are the entry names it can distinguish, so a screen gets its own
 * toolbar treatment only if its transaction is added to the back stack under one of these names.
 */
package net.lanmeza.android.presentation.bookshelf.util

import android.content.Context
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import net.lanmeza.android.R

object ToolbarHelper {

    const val WEBVIEW = "webview"
    const val PAGE_ERROR = "page_error"
    const val BOOK_DISTRIBUTION_DIALOG = "book_distribution_dialog"
    const val PAGE_NOT_FOUND = "page_not_found"
    const val PHOTO = "photo"
    const val PLAYER = "PLAYER"
    const val CHOOSE_PAGES = "choose_pages"
    const val FILTER = "filter"
    const val ADD_BOOK = "add_book"
    const val HELP = "help"
    const val CONTENT = "content"

    fun configToolbar(toolbar: Toolbar, defaulTitle: String, fragmentManager: FragmentManager, context: Context) {
        // With an empty back stack nothing changes, so the toolbar keeps whatever icon, title and
        // visibility it already had.
        if (fragmentManager.backStackEntryCount > 0) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
            // Only the most recent entry counts: with three entries the index is 2. A null name
            // matches no constant and falls to the else branch.
            val tag = fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 1).name
            when (tag) {
                FILTER -> toolbar.setVisibility(View.GONE)
                PHOTO -> toolbar.setVisibility(View.GONE)
                CONTENT -> toolbar.setVisibility(View.GONE)
                ADD_BOOK -> {
                    toolbar.setVisibility(View.VISIBLE)
                    toolbar.setTitle(context.getString(R.string.access_code_title))
                }
                PLAYER -> toolbar.setVisibility(View.VISIBLE)
                HELP -> {
                    toolbar.setVisibility(View.VISIBLE)
                    toolbar.setTitle(context.getString(R.string.know_more))
                }
                 // Only the title changes here, so a toolbar hidden by an earlier FILTER, PHOTO or
                 // CONTENT entry stays hidden.
                 PAGE_NOT_FOUND -> {
                     toolbar.setTitle(context.getString(R.string.search_page_by_photo))
                 }
                 WEBVIEW -> {
                    toolbar.setVisibility(View.VISIBLE)
                 }
                else -> {
                    toolbar.setTitle(defaulTitle)
                }
            }
        }
    }
}
