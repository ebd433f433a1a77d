/*
 * Maps a list to rows of several layouts. setItemType gives each row's view type, and
 * onCreateViewHolder reads the layout at that index, so it must lie from 0 to one less than the
 * layout count. Rows are bound through convert with BaseRecyclerHolder. The span lookup is
 * installed only if a GridLayoutManager is already set when the adapter is attached. So the layout
 * manager must be set before the adapter.
 */
package sollenor.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter with several row layouts. setItemType gives a row's index into the
 * layout list; under a GridLayoutManager setSpanSize gives the columns a row takes.
 */
public abstract class DoubleViewRecylerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {

    private final Context mContext;
    private final List<T> list;
    private final List<Integer> layoutIds;
    private final LayoutInflater inflater;

    public DoubleViewRecylerAdapter(Context context, List<T> list, List<Integer> layoutIds) {
        this.mContext = context;
        this.list = list;
        this.layoutIds = layoutIds;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Index into the layout list of the row at position.
     */
    public abstract int setItemType(int position);

    /**
     * Read only under a GridLayoutManager. With 2 columns, returning 2 makes a row full width and
     * 1 gives half.
     */
    public abstract int setSpanSize(int position);

    public abstract void convert(BaseRecyclerHolder holder, T item, int position);

    @Override
    public int getItemViewType(int position) {
        return setItemType(position);
    }

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the index from setItemType; an index past the end of layoutIds throws here.
        View view = inflater.inflate(layoutIds.get(viewType), parent, false);
        return new BaseRecyclerHolder(mContext, view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int position) {
        convert(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Reads the manager at attach time; a manager set later gets no span lookup.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return setSpanSize(position);
                }
            });
        }
    }
}
