package sollenor.com.widget;

import android.content.Context;

import tcking.github.com.giraffeplayer2.MediaController;

/**
 * The controller that HomeActivity has PlayerManager make for every GiraffePlayer2 VideoView. It
 * adds no controls over the video: the app's videos are live streams, played from the code.
 */
public class SimpleMediaController implements MediaController {

    public SimpleMediaController(Context context) {
    }
}
