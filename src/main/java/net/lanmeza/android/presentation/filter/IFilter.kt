package net.lanmeza.android.presentation.filter

import net.lanmeza.android.domain.filter.model.Filter

/**
 * Interface used along with an [IFilterView] to display and manage filters
 * in the UI.
 */
interface IFilter {

    /**
     * Called to create the possible options for the given filters. It is up to
     * the implementing class to create the possible options.
     */
    fun configViewOptions(filters: List<Filter>)

    /**
     * Sets the [IFilterView] used to display the filters.
     */
    fun initFilterView(view: IFilterView)
}
