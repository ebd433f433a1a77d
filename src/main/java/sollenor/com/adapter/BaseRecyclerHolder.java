package sollenor.com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sollenor.com.utils.GlideUtils;

/**
 * Row holder of BaseRecyclerAdapter and DoubleViewRecylerAdapter: finds the row's views by id
 * (looked up once, then kept) and sets text, images, visibility and clicks on them.
 */
public class BaseRecyclerHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final Context context;

    public BaseRecyclerHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseRecyclerHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    /**
     * color is a colour string such as "#f08597".
     */
    public BaseRecyclerHolder setTextandColor(int viewId, String text, String color) {
        TextView tv = getView(viewId);
        tv.setText(text);
        tv.setTextColor(Color.parseColor(color));
        return this;
    }

    /**
     * flag 1 draws a line through the text (a former price); any other value removes it.
     */
    public BaseRecyclerHolder setTextFlag(int viewId, int flag) {
        TextView tv = getView(viewId);
        if (flag == 1) {
            tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            tv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }
        tv.invalidate();
        return this;
    }

    public BaseRecyclerHolder setTextBackground(int viewId, int drawableId) {
        TextView tv = getView(viewId);
        tv.setBackgroundResource(drawableId);
        return this;
    }

    public BaseRecyclerHolder setViewBG(int viewId, int drawableId) {
        getView(viewId).setBackgroundResource(drawableId);
        return this;
    }

    public BaseRecyclerHolder setImageResource(int viewId, int drawableId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(drawableId);
        return this;
    }

    /**
     * Loads url into the ImageView, showing placeholder while it loads and when it fails.
     */
    public BaseRecyclerHolder setImageByUrl(int viewId, String url, int placeholder) {
        ImageView iv = getView(viewId);
        GlideUtils.into(context, url, iv, placeholder);
        return this;
    }

    /**
     * true shows the view, false hides it without keeping its space.
     */
    public BaseRecyclerHolder setViewsVisable(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * A null listener removes the click.
     */
    public BaseRecyclerHolder setViewClickLisenter(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
