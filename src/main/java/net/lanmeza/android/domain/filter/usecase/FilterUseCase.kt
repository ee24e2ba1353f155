/*
 * Base for filter use cases: subclasses call or override prepareFilter to shape a filter list,
 * which can put a free-text filter in front.
 */
package net.lanmeza.android.domain.filter.usecase

import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.domain.filter.model.FilterOption

abstract class FilterUseCase() {
    companion object {
        const val QUERY = "text"
    }

    protected open fun prepareFilter(list: List<Filter>, text: Boolean = false, check: Boolean = false): List<Filter> {
        var listReturn: List<Filter> = list

        // With text true, the method builds and returns a new list with the "text" filter first,
        // so two filters in give three out; otherwise the input list itself is returned.
        if (text) {
            listReturn = arrayListOf<Filter>().also {
                it.add(Filter("text", "", emptyList(), FilterOption()))
                it.addAll(list)
            }
        }

        return listReturn
    }
}
