// Stand-in for GiraffePlayer2's tcking.github.com.giraffeplayer2.GiraffePlayer (a renderer, not rebuilt):
// decodes nothing, keeps the source, aspect ratio and play state it is given.
package tcking.github.com.giraffeplayer2;

public class GiraffePlayer {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_RELEASE = 6;

    private final VideoInfo videoInfo;
    private int aspectRatio;
    private int currentState = STATE_IDLE;

    GiraffePlayer(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public GiraffePlayer aspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        return this;
    }

    public int getAspectRatio() {
        return aspectRatio;
    }

    /** No media is decoded here, so there is no position to seek back to. */
    public boolean canSeekBackward() {
        return false;
    }

    public void start() {
        if (currentState != STATE_RELEASE) {
            currentState = STATE_PLAYING;
        }
    }

    public void release() {
        currentState = STATE_RELEASE;
    }

    public int getCurrentState() {
        return currentState;
    }

    public boolean isPlaying() {
        return currentState == STATE_PLAYING;
    }
}
