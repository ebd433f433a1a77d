// Stand-in for GiraffePlayer2's tcking.github.com.giraffeplayer2.MediaController (a renderer, not rebuilt).
// The controller that PlayerManager's generator makes for a VideoView; the view binds it once.
package tcking.github.com.giraffeplayer2;

public interface MediaController {
    /** Called once by the VideoView the controller was made for. */
    default void bind(VideoView videoView) {
    }
}
