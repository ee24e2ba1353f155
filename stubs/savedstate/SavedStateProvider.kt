// Stand-in for the saved-state provider interface that the foreign savedstate.RestarterStateProvider
// implements (not served anywhere): gives the state to keep as a Bundle.
package savedstate

import android.os.Bundle

interface SavedStateProvider {
    fun saveState(): Bundle
}
