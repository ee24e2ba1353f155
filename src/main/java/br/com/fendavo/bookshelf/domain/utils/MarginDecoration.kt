package br.com.fendavo.bookshelf.domain.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Keeps the same small gap (8 dp) around every card of the shelf. */
class MarginDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * 8 dp converted to pixels and truncated: density 2.75 gives 22 px, and density 1.33 gives 10
     * px (10.64 cut down).
     */
    private val margin = (8 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every card gets the margin on all four sides, so two neighbouring cards sit 16 dp apart
        // while the list edge gets 8 dp.
        outRect.set(margin, margin, margin, margin)
    }
}
