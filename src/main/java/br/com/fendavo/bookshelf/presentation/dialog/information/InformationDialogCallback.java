package br.com.fendavo.bookshelf.presentation.dialog.information;

/**
 * Gets onCompleted after the user presses OK on an InformationDialog.
 */
public interface InformationDialogCallback {

    void onCompleted();
}
