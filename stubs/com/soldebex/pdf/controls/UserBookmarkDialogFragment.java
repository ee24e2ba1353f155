// Stand-in for the PDF SDK's user bookmark dialog: only its listener is used.
package com.soldebex.pdf.controls;

import androidx.fragment.app.DialogFragment;

public class UserBookmarkDialogFragment extends DialogFragment {
    public interface UserBookmarkDialogListener {
        void onUserBookmarkClicked(int pageNum);
    }
}
