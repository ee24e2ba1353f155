/*
 * Lists download states, each with a numeric id and an icon drawable, and maps stored ids back to
 * states. The ids come from the nested Ids constants, and fromInt compares an incoming number
 * against each state's id in turn.
 */
package br.com.fendavo.bookshelf.domain.download.utils

import br.com.fendavo.bookshelf.R

enum class DownloadStatus(id: Int, image: Int) {
    NEW(Ids.NEW, R.drawable.ic_download),
    PAUSED(Ids.PAUSED, R.drawable.ic_sm_download_pausa),
    CANCELING(Ids.CANCELING, R.drawable.ic_sm_download_cancelado),
    FAILED(Ids.FAILED, R.drawable.ic_sm_erro_download),
    DELETING(Ids.DELETING, R.drawable.ic_sm_deletar_livro),
    UPDATE(Ids.UPDATE, R.drawable.ic_sm_livro_atualizar),
    DECOMPRESSING(Ids.DECOMPRESSING, R.drawable.ic_sm_extrair_arquivo),
    DOWNLOADING_BOOK_ACTIVITY(Ids.DOWNLOADING_BOOK_ACTICITY, R.drawable.ic_sm_baixando_livro),
    DOWNLOADING_BOOK_OED(Ids.DOWNLOADING_BOOK_OED, R.drawable.ic_sm_baixando_oed),
    /**
     * Image 0 is passed here instead of a drawable reference.
     */
    SUCCESSFUL(Ids.SUCCESSFUL, 0),
    DOWNLOADING_BOOK_EPUB(Ids.DOWNLOADING_BOOK_EPUB, R.drawable.ic_epub),
    DOWNLOADING_BOOK_MOBY(Ids.DOWNLOADING_BOOK_MOBY, R.drawable.ic_epub),
    NONE(Ids.NONE, R.drawable.ic_sm_erro_download);

    var id = id
        protected set
    var image = image
        protected set

    companion object{
        /**
         * An id with no branch falls back to NEW. NONE has no branch, so fromInt(14) returns NEW,
         * just as an unused id such as 10 or 11 does.
         */
        fun fromInt(id: Int): DownloadStatus {
            return when(id){
                NEW.id -> NEW
                PAUSED.id -> PAUSED
                CANCELING.id -> CANCELING
                FAILED.id -> FAILED
                DELETING.id -> DELETING
                UPDATE.id -> UPDATE
                DECOMPRESSING.id -> DECOMPRESSING
                DOWNLOADING_BOOK_ACTIVITY.id -> DOWNLOADING_BOOK_ACTIVITY
                DOWNLOADING_BOOK_OED.id -> DOWNLOADING_BOOK_OED
                SUCCESSFUL.id -> SUCCESSFUL
                DOWNLOADING_BOOK_EPUB.id -> DOWNLOADING_BOOK_EPUB
                DOWNLOADING_BOOK_MOBY.id -> DOWNLOADING_BOOK_MOBY
                else -> NEW
            }
        }
    }
    /**
     * The ids are not contiguous: 10 and 11 are unused, and DOWNLOADING_BOOK_MOBY (15) comes after
     * NONE (14). New values must not reuse a number that is already taken.
     */
    object Ids {
        const val NEW = 1
        const val PAUSED = 2
        const val CANCELING = 3
        const val FAILED = 4
        const val DELETING = 5
        const val UPDATE = 6
        const val DECOMPRESSING = 7
        const val DOWNLOADING_BOOK_ACTICITY = 8
        const val DOWNLOADING_BOOK_OED = 9
        const val SUCCESSFUL = 12
        const val DOWNLOADING_BOOK_EPUB = 13
        const val DOWNLOADING_BOOK_MOBY = 15
        const val NONE = 14
    }
}
