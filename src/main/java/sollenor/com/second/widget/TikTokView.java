package sollenor.com.second.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

import sollenor.com.R;

/**
 * The cover of a short-video page, added to the page's video controller as a component: a
 * thumbnail (iv_thumb) with the title (tv_title) over it. The thumbnail hides while the video
 * plays and shows again otherwise. When the page layout does not give this view an iv_thumb
 * child of its own, the cover comes from widget_tiktok_view.
 */
public class TikTokView extends FrameLayout implements IControlComponent {

    private View thumb;

    public TikTokView(Context context) {
        super(context);
    }

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TikTokView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (findViewById(R.id.iv_thumb) == null) {
            LayoutInflater.from(getContext()).inflate(R.layout.widget_tiktok_view, this, true);
        }
        thumb = findViewById(R.id.iv_thumb);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (thumb != null) {
            thumb.setVisibility(playState == VideoView.STATE_PLAYING ? GONE : VISIBLE);
        }
    }
}
