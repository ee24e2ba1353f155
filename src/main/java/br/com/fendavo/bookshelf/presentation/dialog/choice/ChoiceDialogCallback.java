package br.com.fendavo.bookshelf.presentation.dialog.choice;

/**
 * Receives the answer from ChoiceDialog: onAccepted for Confirm, onCanceled for Cancel.
 */
public interface ChoiceDialogCallback {

    void onAccepted();
    void onCanceled();
}
