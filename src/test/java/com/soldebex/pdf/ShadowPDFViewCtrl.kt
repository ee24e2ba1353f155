// Stand-in for the PDF engine's view natives (no native library here): the document the view is given and the page it
// is on. One view at a time: every view's native pointer is 0 without the engine.
package com.soldebex.pdf

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup

@Implements(PDFViewCtrl::class)
class ShadowPDFViewCtrl : ShadowViewGroup() {
    companion object {
        /**
         * The view pointer p is ignored, so all views share this state. A page of 0 means no
         * document is set.
         */
        private var doc: PDFDoc? = null
        private var page = 0

        @JvmStatic @Implementation
        fun SetDoc(p: Long, d: Long) { doc = PDFDoc.of(d); page = 1 }

        @JvmStatic @Implementation
        fun CloseDoc(p: Long) { doc = null; page = 0 }

        @JvmStatic @Implementation
        fun GetPagesCount(p: Long): Int = doc?.pageCount ?: 0

        @JvmStatic @Implementation
        fun GetCurrentPage(p: Long): Int = page

        /**
         * Pages out of range, including any page when no document is set, return false and leave
         * the current page as it was.
         */
        @JvmStatic @Implementation
        fun SetCurrentPage(p: Long, n: Int): Boolean = (n in 1..GetPagesCount(p)).also { if (it) page = n }

        @JvmStatic @Implementation
        fun GetVisiblePages(p: Long): IntArray = if (page > 0) intArrayOf(page) else IntArray(0)

        @JvmStatic @Implementation
        fun SelectByHighlights(p: Long, h: Long): Boolean = SetCurrentPage(p, h.toInt())
    }
}
