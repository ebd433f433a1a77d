/*
 * Shows one cell per picked item and, while fewer than selectMax are picked, an add cell at the
 * end. Both kinds use the same layout, so each bind resets what the other kind set. Deleting
 * removes the entry from the caller's list, rebinds everything and then calls the delete callback.
 * Only the listener passed to the chosen constructor is set; with setVideo(true) but a picture
 * listener, the add cell does nothing.
 */
package sollenor.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import sollenor.com.R;
import sollenor.com.callback.DelectCallback;
import sollenor.com.utils.GlideUtils;

/**
 * Grid of picked pictures (or, with setVideo(true), videos) in the caller's cell layout (it holds an
 * ImageView iv_grid_image and a delete ImageView iv_grid_del, as item_customimg does), followed by
 * an add cell while fewer than selectMax are picked. A video cell shows the video's first frame.
 * The list is the caller's own: a delete removes from it.
 */
public class CustomGridImageAdapter extends RecyclerView.Adapter<CustomGridImageAdapter.Holder> {

    /**
     * View types: the add cell and a picked entry.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context mContext;
    private final LayoutInflater inflater;
    private final int layoutId;
    private onAddPicClickListener addPicClickListener;
    private onAddVideoClickListener addVideoClickListener;
    /**
     * Starts empty, so before setList the grid shows just the add cell.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Default cap of nine entries.
     */
    private int selectMax = 9;
    private boolean isVideo;
    private DelectCallback delectCallback;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface onAddVideoClickListener {
        void onAddVideoClick();
    }

    public CustomGridImageAdapter(Context context, int layoutId, onAddPicClickListener addPicClickListener) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.addPicClickListener = addPicClickListener;
    }

    public CustomGridImageAdapter(Context context, int layoutId, onAddVideoClickListener addVideoClickListener) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.addVideoClickListener = addVideoClickListener;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * true: the add cell asks for a video (onAddVideoClick) instead of a picture.
     */
    public void setVideo(boolean video) {
        this.isVideo = video;
    }

    /**
     * Told after an entry has been deleted from the list.
     */
    public void setDelectCallback(DelectCallback delectCallback) {
        this.delectCallback = delectCallback;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9: 3 picked gives 4 cells, the last one adds; 9 picked gives 9 cells and
        // no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is full no position equals list.size(), so every cell is an entry.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Clears any image request left from the cell's earlier use, so a late load cannot
            // cover the add icon.
            Glide.with(mContext).clear(holder.image);
            holder.image.setScaleType(ImageView.ScaleType.CENTER);
            holder.image.setImageResource(android.R.drawable.ic_input_add);
            holder.delete.setVisibility(View.GONE);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isVideo) {
                        if (addVideoClickListener != null) {
                            addVideoClickListener.onAddVideoClick();
                        }
                    } else if (addPicClickListener != null) {
                        addPicClickListener.onAddPicClick();
                    }
                }
            });
            return;
        }
        // Removes a click left from when this cell was the add cell.
        holder.image.setOnClickListener(null);
        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Loads the compressed copy when there is one (see shownPath).
        GlideUtils.intoLocal(mContext, shownPath(list.get(position)), holder.image);
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at tap time, since deletes above this cell shift it after
                // binding. A stale or out-of-range position is ignored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION || pos >= list.size()) {
                    return;
                }
                list.remove(pos);
                // A full refresh, because the count can change shape: deleting one of 9 at cap 9
                // leaves 8 entries plus the add cell.
                notifyDataSetChanged();
                if (delectCallback != null) {
                    delectCallback.onDelect();
                }
            }
        });
    }

    /**
     * The compressed copy when the picker made one, else the picked file (or a URL of a picture
     * already uploaded).
     */
    static String shownPath(LocalMedia media) {
        // Chooses the compressed path only when the media says it was compressed.
        return media.isCompressed() ? media.getCompressPath() : media.getPath();
    }

    /**
     * Holds the picture and delete views of one cell; the layout must contain both ids.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_grid_image);
            delete = itemView.findViewById(R.id.iv_grid_del);
        }
    }
}
