// Stand-in for DKPlayer's com.dueeeke.videoplayer.controller.BaseVideoController (a renderer, not rebuilt):
// a FrameLayout with the subclass's layout that passes the VideoView's play state on to its components.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseVideoController extends FrameLayout {
    private final List<IControlComponent> components = new ArrayList<>();
    private int playState = VideoView.STATE_IDLE;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        }
    }

    /** The controller's own layout, or 0 for none. */
    protected abstract int getLayoutId();

    /** Whether to warn before playing over a mobile network. */
    public boolean showNetWarning() {
        return true;
    }

    /**
     * Adds a component once. A private component's view stays where it is (e.g. in a list page);
     * otherwise its view is added to this controller.
     */
    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        if (components.contains(component)) {
            return;
        }
        components.add(component);
        if (!isPrivate) {
            addView(component.getView());
        }
        component.onPlayStateChanged(playState);
    }

    /** Called by the VideoView this controller is set on. */
    public void setPlayState(int playState) {
        this.playState = playState;
        for (IControlComponent c : new ArrayList<>(components)) {
            c.onPlayStateChanged(playState);
        }
    }

    public int getPlayState() {
        return playState;
    }
}
