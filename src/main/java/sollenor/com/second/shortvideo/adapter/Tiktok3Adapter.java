/*
 * Shows a list of LiveLog videos as full-page items. Each bind queues a preload for the item's
 * video address, loads its cover and title, and records the bound position in the holder.
 * Detaching the item removes that preload task again. The holder is stored as the item view's tag,
 * so TikTokFragment.startPlay can walk the RecyclerView's children and match a holder's mPosition
 * to the selected page.
 */
package sollenor.com.second.shortvideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sollenor.com.R;
import sollenor.com.domain.LiveLog;
import sollenor.com.second.utils.cache.PreloadManager;
import sollenor.com.second.widget.TikTokView;
import sollenor.com.utils.GlideUtils;

import java.util.List;

public class Tiktok3Adapter extends RecyclerView.Adapter<Tiktok3Adapter.ViewHolder> {

    /**
     * The constructor keeps the caller's list reference, so items the caller adds show up after it
     * calls notifyDataSetChanged.
     */
    private List<LiveLog> mVideoBeans;

    public Tiktok3Adapter(List<LiveLog> videoBeans) {
        mVideoBeans = videoBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_shortvideo_tik_tok, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int mPosition) {
        Context context = holder.itemView.getContext();
        LiveLog videoBean = mVideoBeans.get(mPosition);
        // The preload is keyed by the video address together with its list position, so pages near
        // the visible one start buffering ahead of play.
        PreloadManager.getInstance(context).addPreloadTask(videoBean.getVideo(), mPosition);
        GlideUtils.into(context, videoBean.getCover(),holder.mThumb, R.drawable.ic_default_white);
        holder.mTitle.setText(videoBean.getTitle());
        // Read back by onViewDetachedFromWindow and by TikTokFragment.startPlay, which finds the
        // playing page by this value.
        holder.mPosition = mPosition;
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Uses the position saved at bind time to find the same video whose preload task was
        // added.
        LiveLog videoBean = mVideoBeans.get(holder.mPosition);
        PreloadManager.getInstance(holder.itemView.getContext()).removePreloadTask(videoBean.getVideo());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items instead of throwing.
        return mVideoBeans != null ? mVideoBeans.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public int mPosition;

        public ImageView mThumb;
        public TextView mTitle;
        public FrameLayout mPlayerContainer;
        public TikTokView mTikTokView;

        ViewHolder(View itemView) {
            super(itemView);
            mTikTokView = (TikTokView) itemView.findViewById(R.id.tiktok_View);
            mTitle = (TextView) mTikTokView.findViewById(R.id.tv_title);
            mThumb = (ImageView) mTikTokView.findViewById(R.id.iv_thumb);
            mPlayerContainer = (FrameLayout) itemView.findViewById(R.id.container);
            // The tag lets code holding only the item view get back this holder.
            itemView.setTag(this);
        }
    }
}
