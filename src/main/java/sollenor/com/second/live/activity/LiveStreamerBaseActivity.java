package sollenor.com.second.live.activity;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import sollenor.com.base.BaseCordinActivity;

/**
 * Base of the host's live screens (setup and streaming): owns the camera push streamer, the
 * streaming state, the start/stop of a push and the one-second timer of a live in progress.
 * Subclasses hand their start button over as mStreamingText and get refreshTimer(seconds) once a
 * second after onConnentSuccess().
 */
public abstract class LiveStreamerBaseActivity extends BaseCordinActivity {

    /**
     * Made in allowData, so subclasses call super.allowData() before they use it.
     */
    public Streamer mStreamer;
    /**
     * Shows the push state ("开始直播" / "结束直播"); null until a subclass sets it.
     */
    protected TextView mStreamingText;
    protected boolean mStreaming = false;
    /**
     * Null until the push has connected, and again after stopStream.
     */
    protected Runnable mTimer;
    private int mSeconds;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void allowData() {
        mStreamer = new Streamer();
    }

    @Override
    public void initView() {
    }

    /**
     * Starts pushing to the streamer's URL. Without a URL (before the push address has been
     * fetched) nothing starts.
     */
    protected void startStream() {
        if (!mStreamer.startStream()) {
            return;
        }
        mStreaming = true;
        if (mStreamingText != null) {
            mStreamingText.setText("结束直播");
        }
        // The stand-in streamer has no server to connect to, so the push counts as connected at
        // once.
        onConnentSuccess();
    }

    protected void stopStream() {
        mStreamer.stopStream();
        mStreaming = false;
        if (mTimer != null) {
            mHandler.removeCallbacks(mTimer);
            mTimer = null;
        }
        if (mStreamingText != null) {
            mStreamingText.setText("开始直播");
        }
    }

    /**
     * The push has connected: starts the timer, which calls refreshTimer with the seconds since
     * the connection (1, 2, 3, ...) once a second.
     */
    protected void onConnentSuccess() {
        mSeconds = 0;
        mTimer = new Runnable() {
            @Override
            public void run() {
                mSeconds++;
                refreshTimer(mSeconds);
                // refreshTimer may have stopped the stream.
                if (mTimer == this) {
                    mHandler.postDelayed(this, 1000);
                }
            }
        };
        mHandler.postDelayed(mTimer, 1000);
    }

    /**
     * Called once a second while the live runs, with the elapsed seconds.
     */
    protected void refreshTimer(int s) {
    }

    @Override
    protected void onDestroy() {
        // Leaving the screen ends the push and its timer.
        if (mTimer != null) {
            mHandler.removeCallbacks(mTimer);
            mTimer = null;
        }
        if (mStreamer != null) {
            mStreamer.stopStream();
        }
        mStreaming = false;
        super.onDestroy();
    }

    /**
     * Stand-in for the camera push streamer (a device and renderer that is not rebuilt here; the
     * code names no streamer library). It keeps the push URL, the preview view, the camera side,
     * the chosen filter and whether it is pushing.
     */
    public static class Streamer {
        private String mUrl;
        private GLSurfaceView mPreview;
        private boolean mFrontCamera = true;
        private int mFilter = 0;
        private boolean mStarted = false;

        public void setUrl(String url) {
            mUrl = url;
        }

        public String getUrl() {
            return mUrl;
        }

        public void setDisplayPreview(GLSurfaceView view) {
            mPreview = view;
        }

        public GLSurfaceView getDisplayPreview() {
            return mPreview;
        }

        public void switchCamera() {
            mFrontCamera = !mFrontCamera;
        }

        public boolean isFrontCamera() {
            return mFrontCamera;
        }

        public void setFilter(int filter) {
            mFilter = filter;
        }

        public int getFilter() {
            return mFilter;
        }

        /**
         * False (and nothing starts) while no URL is set.
         */
        public boolean startStream() {
            if (TextUtils.isEmpty(mUrl)) {
                return false;
            }
            mStarted = true;
            return true;
        }

        public void stopStream() {
            mStarted = false;
        }

        public boolean isStarted() {
            return mStarted;
        }
    }
}
