// Stand-in for GiraffePlayer2's tcking.github.com.giraffeplayer2.VideoInfo (a renderer, not rebuilt): the
// source a VideoView is given.
package tcking.github.com.giraffeplayer2;

import android.net.Uri;

public class VideoInfo {
    private final Uri uri;

    public VideoInfo(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
