// Stand-in for SiliCompressor (com.iceteck.silicompressorr.SiliCompressor): video compression is not
// rebuilt; compressVideo copies the source video into the destination folder unchanged.
package com.iceteck.silicompressorr;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SiliCompressor {
    private SiliCompressor() {
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    /**
     * Copies srcPath into destDir as VIDEO_&lt;time&gt; with the source's extension and returns the new
     * file's path. width, height and bitrate are not used, as nothing is re-encoded.
     */
    public String compressVideo(String srcPath, String destDir, int width, int height, int bitrate) throws IOException {
        File src = new File(srcPath);
        File dir = new File(destDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + destDir);
        }
        String name = src.getName();
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot) : ".mp4";
        File dest = new File(dir, "VIDEO_" + System.currentTimeMillis() + ext);
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }
        return dest.getPath();
    }
}
