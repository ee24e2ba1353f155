// Stand-in for ExoPlayer 2.x (not served by Maven Central; a media engine): DataSpec, the region of data a source reads.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

public final class DataSpec {
    public final Uri uri;

    public DataSpec(Uri uri) {
        this.uri = uri;
    }
}
