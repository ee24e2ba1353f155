package net.lanmeza.android.presentation.filter.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import net.lanmeza.android.domain.filter.model.Filter

/**
 * use this class as base to all other view holders. It stores the filter
 * passed through [bindFilter]
 */
open class BaseFilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Rebound on each bind because the holder is reused for other filters.
     */
    protected var currentFilter: Filter? = null

    open fun bindFilter(filter: Filter?) {
        currentFilter = filter
    }
}
