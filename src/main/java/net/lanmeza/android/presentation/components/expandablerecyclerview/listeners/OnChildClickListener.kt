package net.lanmeza.android.presentation.components.expandablerecyclerview.listeners

/**
 * Called on a child row's click; it may receive NO_POSITION when the row was just removed.
 */
interface OnChildClickListener {
    /** [flatPos] is the clicked child's position in the flat list. */
    fun onChildClick(flatPos: Int)
}
