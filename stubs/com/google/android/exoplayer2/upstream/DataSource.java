// Stand-in for ExoPlayer 2.x (not served by Maven Central; a media engine): a source of media bytes.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

public interface DataSource {
    Uri getUri();

    interface Factory {
    }
}
