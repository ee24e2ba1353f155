// Stand-in for ExoPlayer 2.x (not served by Maven Central; a media engine): the factory of local (file, asset,
// content) data sources; it keeps its context and user agent.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    public final Context context;
    public final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.context = context.getApplicationContext();
        this.userAgent = userAgent;
    }
}
