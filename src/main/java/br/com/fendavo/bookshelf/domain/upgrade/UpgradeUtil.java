/*
 * Resets the on-disk books tree under a storage root. Both operations are wrapped in
 * Observable.defer, so the file work runs only when something subscribes, and again on every
 * subscription. Both emit true, since the FileManager results are not checked.
 */
package br.com.fendavo.bookshelf.domain.upgrade;

import br.com.fendavo.bookshelf.domain.file.FileManager;
import br.com.fendavo.bookshelf.domain.log.LogController;

import io.reactivex.Observable;

import java.io.File;

public class UpgradeUtil {

    /**
     * Does work only when books/pdf is empty. It renames books to old, recreates books/pdf, then
     * deletes old. The rename must come before createDirectory; otherwise the new pdf folder would
     * sit inside the tree removed in the last step.
     */
    public static Observable<Boolean> upgradeEpubToPdf(String storagePath) {
        return Observable.defer(() -> {
            String booksPath = storagePath + File.separator + "books";
            String pathPDF = storagePath + File.separator + "books" + File.separator + "pdf";
            String oldPath = storagePath + File.separator + "old";

            if (FileManager.directoryIsEmpty(pathPDF)) {
                // RENAME OLD BOOK DIRECTORY
                LogController.INSTANCE.logInfo("Rename Book Directory");
                FileManager.renameDirectory(booksPath, oldPath);
                // CREATE NEW BOOK DIRECTORY
                LogController.INSTANCE.logInfo("Create new Book Path");
                FileManager.createDirectory(pathPDF);
                // DELETE OLD BOOK DIRECTORY
                LogController.INSTANCE.logInfo("Remove old Book Directory");
                FileManager.removeDirectory(oldPath);
            }
            return Observable.just(true);
        });
    }

    /**
     * Runs unconditionally. It first removes any leftover old directory so the rename target is
     * free, then renames books to old, deletes it, and leaves an empty books/pdf.
     */
    public static Observable<Boolean> removeAllBooks(String storagePath) {
        return Observable.defer(() -> {
            String booksPath = storagePath + File.separator + "books";
            String pdfPath = storagePath + File.separator + "books" + File.separator + "pdf";
            String oldPath = storagePath + File.separator + "old";
            FileManager.removeDirectory(oldPath);
            LogController.INSTANCE.logDebug("REMOVE BOOKS - pasta existe, removendo");
            LogController.INSTANCE.logDebug("REMOVE BOOKS " + booksPath);
            FileManager.renameDirectory(booksPath, oldPath);
            FileManager.removeDirectory(oldPath);
            LogController.INSTANCE.logDebug("REMOVE BOOKS - criando pasta");
            LogController.INSTANCE.logDebug("REMOVE BOOKS " + pdfPath);
            FileManager.createDirectory(pdfPath);
            return Observable.just(true);
        });
    }
}
