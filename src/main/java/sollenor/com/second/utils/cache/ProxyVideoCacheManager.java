package sollenor.com.second.utils.cache;

import android.content.Context;

import java.io.File;

/**
 * The short-video cache folder ("video-cache" in the app's cache folder), cleared when the
 * short-video list goes away. No video-cache library is served to this build, so nothing is
 * written there by this app now (see PreloadManager); clearing still empties the folder.
 */
public class ProxyVideoCacheManager {

    private static final String CACHE_DIR = "video-cache";

    /**
     * Deletes the cache folder and everything in it. True when it is gone.
     */
    public static boolean clearAllCache(Context context) {
        return delete(new File(context.getCacheDir(), CACHE_DIR));
    }

    private static boolean delete(File file) {
        if (!file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
