/*
 * Turns a View click into a Listener call that carries the source id given at construction, so one
 * Listener can serve several callbacks and tell them apart by that id.
 */
package net.lanmeza.android.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {

    public interface Listener {

        void _internalCallbackOnClick(int viewId,
            android.view.View callbackArg_0
        );
    }

    final Listener mListener;

    final int mSourceId;

    public OnClickListener(Listener listener,
        int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(
        mSourceId ,
        callbackArg_0
        );
    }
}
