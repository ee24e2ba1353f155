/*
 * Dialog that reads a page number typed by the user, passes it to a GoToPageListener, then closes.
 * The listener is supplied through newInstance or setListener and is held only in a field. The Go
 * button and the keyboard's done or enter action both lead to the same onPageSelected path.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import br.com.fendavo.bookshelf.R;

public class GoToPageFragment extends DialogFragment {

    public static final String TAG = "GOTOPAGEFRAGMENT";

    private GoToPageListener listener;
    EditText edtPage;
    TextView txvCancel;
    TextView txvGo;

    public static GoToPageFragment newInstance(GoToPageListener listener) {
        GoToPageFragment fragment = new GoToPageFragment();
        fragment.setListener(listener);

        return fragment;
    }

    public interface GoToPageListener {
        void onPageSelected(int pageNum);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature has to be requested before the dialog's content is set, so it is
        // done right after the dialog is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.goto_page_fragment_layout, null);

        setupViews(v);

        edtPage.setOnEditorActionListener((v1, actionId, event) -> {
            // Because && binds tighter than ||, this fires on an enter key event or on the done
            // action id. A null event still passes when the action id is done.
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                onPageSelected();
            }
            // Returning false leaves the editor's default action handling in place.
            return false;
        });
        return v;
    }

    private void setupViews(View v) {
        txvCancel = v.findViewById(R.id.goto_page_btn_cancel);
        txvGo = v.findViewById(R.id.goto_page_btn_go);
        edtPage = v.findViewById(R.id.goto_page_edt);

        txvCancel.setOnClickListener(v1 -> {
            dismissAllowingStateLoss();
        });

        txvGo.setOnClickListener(v1 -> {
            onPageSelected();
        });
    }

    public void setListener(GoToPageListener listener) {
        this.listener = listener;
    }

    private void onPageSelected() {
        // Empty text skips the listener. Non-numeric or out-of-int-range text such as "12a" makes
        // parseInt throw, and the exception is swallowed. No check against the document's page
        // count happens here, so the listener can receive any int, including zero or a negative
        // such as -3.
        if (listener != null && !edtPage.getText().toString().isEmpty()) {
            try {
                int page = Integer.parseInt(edtPage.getText().toString());
                listener.onPageSelected(page);
            } catch (NumberFormatException ignored) { }
        }
        // Runs in every case above. dismissAllowingStateLoss avoids an exception if the dialog
        // closes after the host has saved its state.
        dismissAllowingStateLoss();
    }
}
