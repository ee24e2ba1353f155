package net.lanmeza.android.presentation.base.ui

/**
 * A fragment that may consume the back press; higher [backPriority] is asked first
 * (see BackFragmentHelper).
 */
interface BackFragment {
    /**
     * Any Int works; only its order against the other BackFragments matters.
     */
    val backPriority: Int

    /** Returns true when the fragment handled the back press. */
    fun onBackPressed(): Boolean
}
