/*
 * Exposes playMedia to WebView JavaScript, passing the requested media source to the
 * ReaderObject's onOpenMedia.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.reader.callback.implementation;

import android.content.Context;
import android.webkit.JavascriptInterface;

import br.com.fendavo.bookshelf.presentation.bookshelf.reader.callback.interfaces.ReaderOED;
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.callback.interfaces.ReaderObject;

public class ReaderOEDCallback implements ReaderOED {

    private final Context context;
    private final ReaderObject Object;

    public ReaderOEDCallback(Context context, ReaderObject Object) {
        this.context = context;
        this.Object = Object;
    }

    @JavascriptInterface
    @Override
    public boolean playMedia(String src) {
        Object.onOpenMedia(src);
        // Reports true to the script whatever onOpenMedia does.
        return true;
    }
}
