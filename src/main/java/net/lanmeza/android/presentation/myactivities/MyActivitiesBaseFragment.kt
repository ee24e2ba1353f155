package net.lanmeza.android.presentation.myactivities

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import net.lanmeza.android.domain.base.BaseThrowable

/**
 * Fragment twin of [MyActivitiesBaseActivity]: setupStructures runs once the view exists, and each
 * tab starts its own process from there and reports a missing user through showUserError.
 */
abstract class MyActivitiesBaseFragment : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including after the view is rebuilt from the back stack.
        setupStructures()
    }

    abstract fun setupStructures()

    /**
     * Not called here; each tab starts it itself.
     */
    abstract fun startProcess()

    abstract fun showUserError(error: BaseThrowable)
}
