/*
 * Forwards a View long click to a Listener with the source id fixed at construction. The
 * listener's boolean is returned as the long-click result, which tells Android whether the event
 * was consumed.
 */
package br.com.fendavo.bookshelf.generated.callback;

public final class OnLongClickListener implements android.view.View.OnLongClickListener {

    public interface Listener {

        boolean _internalCallbackOnLongClick(int viewId,
            android.view.View callbackArg_0
        );
    }

    final Listener mListener;

    final int mSourceId;

    public OnLongClickListener(Listener listener,
        int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean onLongClick(android.view.View callbackArg_0) {
        return mListener._internalCallbackOnLongClick(
        mSourceId ,
        callbackArg_0
        );
    }
}
