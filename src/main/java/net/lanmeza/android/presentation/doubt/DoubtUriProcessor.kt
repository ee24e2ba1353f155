/*
 * Maps a doubt-service deep-link Uri to an Intent for one doubt screen, choosing the screen by the
 * first path segment and taking the title from the fragment. The companion builders write the
 * layout that process reads back, so keywords and id positions must stay in step between them.
 */
package net.lanmeza.android.presentation.doubt

import android.content.Context
import android.content.Intent
import android.net.Uri

import net.lanmeza.android.navigation.IUriProcessor
import net.lanmeza.android.presentation.doubt.anchor.AnchorDoubtActivity
import net.lanmeza.android.presentation.doubt.comment.CommentDoubtActivity
import net.lanmeza.android.presentation.doubt.detail.DoubtDetailActivity
import net.lanmeza.android.presentation.doubt.favorite.FavoriteDoubtActivity

import timber.log.Timber

class DoubtUriProcessor : IUriProcessor {

    override val service = IUriProcessor.LanmezaService.DOUBT

    private val FAVORITE = "favorite"
    private val MINE = "mine"
    private val ANCHOR = "anchor"
    private val COMMENT = "comment"

    override fun process(context: Context, uri: Uri): Intent {
        var title = uri.fragment ?: ""

        // The match is a substring test over the whole path, with favorite checked first, and a
        // fragment title always wins over these defaults.
        uri.path?.let {
            when {
                it.contains(FAVORITE) -> if (title.isEmpty()) title = "Favoritas"
                it.contains(MINE) -> if (title.isEmpty()) title = "Minhas dúvidas"
            }
        }

        if (uri.pathSegments.isEmpty())
            return DoubtActivity.buildIntent(context, title)

        when (uri.pathSegments[0]) {
            FAVORITE -> {
                return FavoriteDoubtActivity.buildIntent(context, title)
            }
            MINE -> {
                return DoubtActivity.buildIntent(context, title)
            }
            ANCHOR -> {
                // A missing second segment gives an empty string, so the anchor id becomes 0.
                val anchorId = parseId(uri.pathSegments.getOrNull(1) ?: "")

                return AnchorDoubtActivity.buildIntent(context, title, anchorId)
            }
            COMMENT -> {
                return CommentDoubtActivity.buildIntent(context, title)
            }
            else -> {
                // For example, ".../42/7#Title" gives quizId 42, commentId "7" and title "Title",
                // while a first segment like "abc" gives 0 and opens the list.
                val quizId = parseId(uri.pathSegments.getOrNull(0) ?: "")
                val commentId = uri.pathSegments.getOrNull(1) ?: ""

                return if (quizId != 0)
                    DoubtDetailActivity.buildIntent(context, quizId, title, commentId)
                else
                    DoubtActivity.buildIntent(context, title)
            }
        }
    }

    /**
     * toInt throws NumberFormatException on non-numeric or out-of-range text; the exception is
     * logged and the id becomes 0, the same as a blank id.
     */
    private fun parseId(id: String): Int {
        return try {
            id.takeIf {
                !it.isBlank()
            }?.toInt() ?: 0
        } catch (exception: Exception) {
            Timber.e(exception)
            0
        }
    }

    companion object {
        fun buildUriForMyDoubts(): String {
            return String.format("%s/%s/%s", "lanmeza:/", IUriProcessor.LanmezaService.DOUBT.path, "mine")
        }

        fun buildUriForFavoriteDoubts(): String {
            return String.format("%s/%s/%s", "lanmeza:/", IUriProcessor.LanmezaService.DOUBT.path, "favorite")
        }

        fun buildUriForDoubtComments(): String {
            return String.format("%s/%s/%s", "lanmeza:/", IUriProcessor.LanmezaService.DOUBT.path, "comment")
        }

        /**
         * The title goes in the fragment, where process reads it, and commentId becomes the second
         * path segment.
         */
        fun buildUriForDoubtDetail(doubtId: String, title: String, commentId: String): String {
            return String.format("%s/%s/%s/%s#%s", "lanmeza:/", IUriProcessor.LanmezaService.DOUBT.path, doubtId, commentId, title)
        }

        fun buildUriForDoubtAnchor(anchorId: String): String {
            return String.format("%s/%s/%s/%s", "lanmeza:/", IUriProcessor.LanmezaService.DOUBT.path, "anchor", anchorId)
        }
    }

}
