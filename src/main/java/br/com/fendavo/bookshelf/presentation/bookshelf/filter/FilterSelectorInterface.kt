/*
 * Groups listener contracts for a selector: bulk select and unselect, per-item change reports,
 * selection-count steps, and apply or close actions.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.filter

interface FilterSelectorInterface {
    interface SelectionListener {
        fun selectAll()
        fun unselectAll()
    }

    interface ChangeListener {
        fun registerChange(item: Any)
    }

    interface SelectionCountListener {
        fun incSelection()
        fun decSelection()

    }

    interface ActionListener {
        fun applySelection()
        fun closeSelector()
    }
}
