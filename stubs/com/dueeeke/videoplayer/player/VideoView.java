// Stand-in for DKPlayer's com.dueeeke.videoplayer.player.VideoView (a renderer, not rebuilt): a plain
// FrameLayout that decodes nothing, keeps the URL and settings it is given and its play state, and hands
// the state to its controller.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class VideoView<P> extends FrameLayout {
    public static final int SCREEN_SCALE_DEFAULT = 0;

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 3;

    private String url;
    private boolean looping;
    private int screenScaleType = SCREEN_SCALE_DEFAULT;
    private BaseVideoController videoController;
    private int currentPlayState = STATE_IDLE;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setScreenScaleType(int screenScaleType) {
        this.screenScaleType = screenScaleType;
    }

    public int getScreenScaleType() {
        return screenScaleType;
    }

    /** The controller is shown over the video, replacing any earlier one. */
    public void setVideoController(BaseVideoController controller) {
        if (videoController != null) {
            removeView(videoController);
        }
        videoController = controller;
        if (controller != null) {
            addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            controller.setPlayState(currentPlayState);
        }
    }

    /** Plays the URL set; without one the view goes to the error state. */
    public void start() {
        setPlayState(TextUtils.isEmpty(url) ? STATE_ERROR : STATE_PLAYING);
    }

    public void release() {
        setPlayState(STATE_IDLE);
    }

    public int getCurrentPlayState() {
        return currentPlayState;
    }

    public boolean isPlaying() {
        return currentPlayState == STATE_PLAYING;
    }

    private void setPlayState(int state) {
        currentPlayState = state;
        if (videoController != null) {
            videoController.setPlayState(state);
        }
    }
}
