// Stand-in for GiraffePlayer2's tcking.github.com.giraffeplayer2.VideoView (a renderer, not rebuilt): a
// plain FrameLayout that keeps its source and player and binds the controller from PlayerManager.
package tcking.github.com.giraffeplayer2;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VideoView extends FrameLayout {
    private VideoInfo videoInfo;
    private GiraffePlayer player;
    private MediaController mediaController;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A new source releases the previous player; the controller is made and bound on the first one. */
    public VideoView setVideoPath(String path) {
        if (player != null) {
            player.release();
        }
        videoInfo = new VideoInfo(Uri.parse(path));
        player = new GiraffePlayer(videoInfo);
        if (mediaController == null) {
            mediaController = PlayerManager.getInstance().createMediaController(getContext(), videoInfo);
            if (mediaController != null) {
                mediaController.bind(this);
            }
        }
        return this;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    /** Null until a source is set. */
    public GiraffePlayer getPlayer() {
        return player;
    }

    public MediaController getMediaController() {
        return mediaController;
    }
}
