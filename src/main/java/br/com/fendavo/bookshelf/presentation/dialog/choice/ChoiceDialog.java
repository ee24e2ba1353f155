/*
 * Shows a warning alert with the message from its arguments and Confirm and Cancel buttons. Either
 * button closes the dialog and then reports the choice to the optional ChoiceDialogCallback.
 * Create it with newInstance so the message is stored in the arguments. Set the callback with
 * setCallback, because it is kept only in a field.
 */
package br.com.fendavo.bookshelf.presentation.dialog.choice;

import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import br.com.fendavo.bookshelf.R;

public class ChoiceDialog extends DialogFragment {

    /**
     * May be null; the buttons then only close the dialog.
     */
    ChoiceDialogCallback callback;

    public static ChoiceDialog newInstance(String message) {
        ChoiceDialog choiceDialog = new ChoiceDialog();
        Bundle extras = new Bundle();
        extras.putString("message", message);
        choiceDialog.setArguments(extras);
        return choiceDialog;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Asks for the soft keyboard to be shown when the dialog window appears.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        String message = "";

        Bundle extras = getArguments();
        if (extras != null) {
            // getString returns null when the arguments lack "message", and that null is passed
            // straight to setMessage.
            message = extras.getString("message");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomTheme_Dialog);
        builder.setTitle(getString(R.string.adapta_shared_dialog_warning));
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
            // Closes both the alert and its hosting fragment before notifying.
            // dismissAllowingStateLoss avoids an exception if the state was already saved.
            dialog.dismiss();
            dismissAllowingStateLoss();
            if (callback != null) {
                callback.onAccepted();
            }
        });

        builder.setNegativeButton(getString(R.string.adapta_shared_cancel), (dialog, which) -> {
            dialog.dismiss();
            dismissAllowingStateLoss();
            if (callback != null) {
                callback.onCanceled();
            }
        });

        return builder.create();
    }

    public void setCallback(ChoiceDialogCallback callback) {
        this.callback = callback;
    }
}
