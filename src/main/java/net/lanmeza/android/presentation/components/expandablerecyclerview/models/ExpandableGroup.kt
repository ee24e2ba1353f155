package net.lanmeza.android.presentation.components.expandablerecyclerview.models

/** A titled group of child items in an expandable list. */
open class ExpandableGroup<T>(val title: String?, val items: List<T>)
