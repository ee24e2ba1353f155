// Stand-in for ExoPlayer 2.x (not served by Maven Central; a media engine): the factory of HTTP data sources;
// it keeps the user agent, transfer listener, timeouts, redirect rule and default request headers.
package com.google.android.exoplayer2.upstream;

import java.util.HashMap;
import java.util.Map;

public final class DefaultHttpDataSourceFactory implements DataSource.Factory {
    public final String userAgent;
    public final TransferListener listener;
    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;
    public final boolean allowCrossProtocolRedirects;
    public final Map<String, String> defaultRequestProperties = new HashMap<>();

    public DefaultHttpDataSourceFactory(String userAgent, TransferListener listener, int connectTimeoutMillis,
                                        int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.listener = listener;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    public DefaultHttpDataSourceFactory setDefaultRequestProperty(String name, String value) {
        defaultRequestProperties.put(name, value);
        return this;
    }
}
