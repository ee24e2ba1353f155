// Stand-in for androidx.lifecycle.ViewModelStores of lifecycle-extensions (gone from lifecycle 2.6),
// which Koin 2.0.1's view-model lookup calls.
package androidx.lifecycle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class ViewModelStores {
    private ViewModelStores() {}

    public static ViewModelStore of(FragmentActivity activity) { return activity.getViewModelStore(); }

    public static ViewModelStore of(Fragment fragment) { return fragment.getViewModelStore(); }
}
