// Stand-in for DKPlayer's com.dueeeke.videoplayer.controller.IControlComponent (a renderer, not rebuilt): a
// part of the controller's UI that is told the play state.
package com.dueeeke.videoplayer.controller;

import android.view.View;

public interface IControlComponent {
    View getView();

    /** One of VideoView's STATE_ values. */
    default void onPlayStateChanged(int playState) {
    }
}
