/*
 * Passes a back press to the activity's fragments that implement BackFragment, trying them in
 * order of priority until one handles it. Both public overloads read the support fragment
 * manager's list and hand it to the same private routine.
 */
package net.lanmeza.android.presentation.base.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

object BackFragmentHelper {

    fun fireOnBackPressedEvent(gActivity: AppCompatActivity): Boolean {
        return fireOnBackPressedEvent(gActivity.supportFragmentManager.fragments)
    }

    fun fireOnBackPressedEvent(gActivity: FragmentActivity): Boolean {
        return fireOnBackPressedEvent(gActivity.supportFragmentManager.fragments)
    }

    private fun fireOnBackPressedEvent(gFragmentList: List<Any>?): Boolean {
        var handled = false
        // A null list is treated as empty, and the result is then false.
        val fragmentList = gFragmentList ?: ArrayList()
        val backFragments: MutableList<BackFragment> = ArrayList(fragmentList.size)
        for (fragment in fragmentList) {
            if (fragment is BackFragment) {
                backFragments.add(fragment)
            }
        }
        // Sorts by descending priority, so priorities 1, 5, 3 are tried as 5, 3, 1. The sort is
        // stable, so equal priorities keep fragment-manager order.
        backFragments.sortWith(Comparator { left, right ->
            right.backPriority - left.backPriority
        })
        for (fragment in backFragments) {
            handled = fragment.onBackPressed()
            if (handled) {
                break
            }
        }
        // False only if every BackFragment declined the event, or if there were none.
        return handled
    }
}
