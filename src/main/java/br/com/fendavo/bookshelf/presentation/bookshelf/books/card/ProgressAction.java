package br.com.fendavo.bookshelf.presentation.bookshelf.books.card;

/**
 * Lets a card report download progress or switch to an indeterminate spinner.
 */
public interface ProgressAction {

    /**
     * Triggered when the progress value change
     * @param progress the new progress value
     */
    void onProgressUpdate(float progress);

    /**
     * Spin the progress circle to show as spinner
     */
    void spinProgress();
}
