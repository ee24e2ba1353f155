/*
 * Listens for channel events and, for each one, registers with the helper's delegate a new
 * ReplyHandler carrying this forwarder and the event.
 */
package app.proxy;

import channel.ChannelEvent;
import channel.ChannelListener;

public final class ResultForwarder implements ChannelListener {
    public final PageTransformHelper handler;

    public ResultForwarder(PageTransformHelper handler) {
        this.handler = handler;
    }

    @Override
    public final void onEvent(ChannelEvent event) {
        handler.delegate.registerHandler(new ReplyHandler(0, this, event));
    }
}
