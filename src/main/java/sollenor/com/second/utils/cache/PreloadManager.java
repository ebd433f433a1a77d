package sollenor.com.second.utils.cache;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The short-video list's preload tasks: each bound page queues its video URL with its list
 * position, and the queue is paused while the list scrolls.
 * No video-cache library is served to this build, so nothing is fetched ahead and no local proxy
 * exists: the queue is only kept, and getPlayUrl hands back the URL it is given, which the player
 * streams directly.
 */
public class PreloadManager {

    private static PreloadManager instance;

    /**
     * URL to list position, in the order the tasks were added.
     */
    private final Map<String, Integer> tasks = new LinkedHashMap<>();

    private PreloadManager() {
    }

    /**
     * The context is not kept.
     */
    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreloadManager();
        }
        return instance;
    }

    /**
     * A URL already queued gets the new position.
     */
    public void addPreloadTask(String url, int position) {
        if (url == null) {
            return;
        }
        tasks.put(url, position);
    }

    public void removePreloadTask(String url) {
        tasks.remove(url);
    }

    public void removeAllPreloadTask() {
        tasks.clear();
    }

    /**
     * Called while the list scrolls (position: the page playing; reverse: the scroll direction).
     * Nothing is being fetched, so there is nothing to pause.
     */
    public void pausePreload(int position, boolean reverse) {
    }

    /**
     * Called when the list comes to rest. Nothing is fetched (see above), so nothing resumes.
     */
    public void resumePreload(int position, boolean reverse) {
    }

    /**
     * The URL to play: the given one, as there is no cache to play from.
     */
    public String getPlayUrl(String rawUrl) {
        return rawUrl;
    }
}
