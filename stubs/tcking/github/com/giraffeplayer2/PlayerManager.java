// Stand-in for GiraffePlayer2's tcking.github.com.giraffeplayer2.PlayerManager (a renderer, not rebuilt):
// keeps the generator that makes a MediaController for each VideoView.
package tcking.github.com.giraffeplayer2;

import android.content.Context;

public class PlayerManager {
    private static final PlayerManager instance = new PlayerManager();

    private MediaControllerGenerator mediaControllerGenerator;

    public static PlayerManager getInstance() {
        return instance;
    }

    public synchronized void setMediaControllerGenerator(MediaControllerGenerator generator) {
        this.mediaControllerGenerator = generator;
    }

    /** A controller from the generator, or null while none is set. */
    synchronized MediaController createMediaController(Context context, VideoInfo videoInfo) {
        return mediaControllerGenerator == null ? null : mediaControllerGenerator.create(context, videoInfo);
    }

    public interface MediaControllerGenerator {
        MediaController create(Context context, VideoInfo videoInfo);
    }
}
