/*
 * Callbacks for horizontal swipes, called by EpubReaderTouchListener once a drag passes its
 * threshold.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.reader.epub.touchListener

interface SwipeListener {

    fun onSwipeLeft()
    fun onSwipeRight()
}
