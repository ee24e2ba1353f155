/*
 * Shows an informational alert built from argument keys: "header", "message", an optional text
 * size and an optional flag for the OK button. The newInstance overloads differ only in which of
 * these keys they store. onCreateDialog falls back to a default warning title and to a visible OK
 * button when keys are absent. A set size replaces the standard message with a centered TextView.
 * Pressing OK closes the dialog and then calls the optional callback.
 */
package br.com.fendavo.bookshelf.presentation.dialog.information;

import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import br.com.fendavo.bookshelf.R;

public class InformationDialog extends DialogFragment {

    public static final String TAG = "INFORMATION_DIALOG_FRAGMENT";

    InformationDialogCallback callback;

    public static InformationDialog newInstance(String message) {
        InformationDialog informationDialog = new InformationDialog();
        Bundle extras = new Bundle();
        extras.putString("message", message);
        informationDialog.setArguments(extras);
        return informationDialog;
    }

    /**
     * Passing false builds an alert with no buttons at all.
     */
    public static InformationDialog newInstance(String message, boolean isEnableOkButton) {
        InformationDialog informationDialog = new InformationDialog();
        Bundle extras = new Bundle();
        extras.putString("message", message);
        extras.putBoolean("enableOkButton", isEnableOkButton);
        informationDialog.setArguments(extras);
        return informationDialog;
    }

    public static InformationDialog newInstance(String header, String message) {
        InformationDialog informationDialog = new InformationDialog();
        Bundle extras = new Bundle();
        extras.putString("header", header);
        extras.putString("message", message);
        informationDialog.setArguments(extras);
        return informationDialog;
    }

    /**
     * messageSize is kept as a string and parsed as a float only when the dialog is built, so it
     * must hold a number such as "18".
     */
    public static InformationDialog newInstance(String header, String message, String messageSize) {
        InformationDialog informationDialog = new InformationDialog();
        Bundle extras = new Bundle();
        extras.putString("header", header);
        extras.putString("message", message);
        extras.putString("messageSize", messageSize);
        informationDialog.setArguments(extras);
        return informationDialog;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public AlertDialog onCreateDialog(Bundle savedInstanceState) {

        String message = "";
        String header = "";
        // A non-null size switches to a custom text view
        String messageSize = null;
        boolean enableOkButton = true;

        // Without arguments the defaults above stay in place, so the header is an empty string
        // rather than the warning title.
        Bundle extras = getArguments();
        if (extras != null) {
            message = extras.getString("message");
            header = extras.getString("header");
            messageSize = extras.getString("messageSize");
            // Defaults to true, so overloads that never store the flag still show the OK button.
            enableOkButton = extras.getBoolean("enableOkButton", true);
            if (header == null) {
                header = getString(R.string.adapta_shared_dialog_warning);
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomTheme_Dialog);
        builder.setTitle(header);

        if (messageSize != null) {
            TextView tv = new TextView(getContext());
            tv.setText(message);
            // setTextSize(float) reads the value in scaled pixels. A non-numeric string makes
            // parseFloat throw NumberFormatException here.
            tv.setTextSize(Float.parseFloat(messageSize));
            tv.setGravity(Gravity.CENTER);
            builder.setView(tv);
        } else {
            builder.setMessage(message);
        }

        if (enableOkButton) {
            builder.setPositiveButton(getString(R.string.got_it), (dialog, which) -> {
                dialog.dismiss();
                dismissAllowingStateLoss();
                if (callback != null) {
                    callback.onCompleted();
                }
            });
        }

        return builder.create();
    }

    /**
     * Returns this so the call can be chained onto newInstance.
     */
    public InformationDialog setCallback(InformationDialogCallback callback) {
        this.callback = callback;
        return this;
    }
}
