package savedstate

import android.os.Bundle
import java.util.ArrayList
import java.util.LinkedHashSet
import ui.PageNavigator

/**
 * Saved state provider that either records the names of classes to restore,
 * or, for a [PageNavigator], returns an empty [Bundle] after querying its delegate.
 */
class RestarterStateProvider private constructor(
    usage: Int, state: Any
) : SavedStateProvider {
    val usage: Int
    val state: Any

    /**
     * @param registry The [PageRendererHelper] registry this provider registers itself with.
     */
    constructor(registry: PageRendererHelper) : this(0, LinkedHashSet<String>()) {
        // Registers under a fixed key; the registry associates this provider with that key for
        // later saveState calls.
        registry.register("androidx.savedstate.Restarter", this)
    }

    /**
     * @param navigator The [PageNavigator] whose delegate is queried when state is saved.
     */
    constructor(navigator: PageNavigator) : this(1, navigator)

    override fun saveState(): Bundle {
        val bundle = Bundle()
        // Usage 0 is set only by the registry constructor, usage 1 only by the navigator
        // constructor, so each branch's cast matches its state.
        when (usage) {
            0 -> {
                // Copies the insertion-ordered set into a list, so class names are saved in the
                // order they were first added.
                bundle.putStringArrayList("classes_to_restore", ArrayList(state as LinkedHashSet<String>))
            }

            else -> {
                // The delegate is read but nothing is stored, so this branch always yields an
                // empty bundle.
                (state as PageNavigator).delegate
            }
        }
        return bundle
    }

    init {
        this.usage = usage
        this.state = state
    }
}
