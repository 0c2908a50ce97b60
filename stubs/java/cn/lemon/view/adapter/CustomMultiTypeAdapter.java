// Stand-in for the cn.lemon RefreshRecyclerView library, written from this app's callers.
package cn.lemon.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per added item, each with its own view type; the factory makes the holders and each
 * row is bound with holder.setData(item). There are no header, footer or status rows.
 */
public class CustomMultiTypeAdapter extends RecyclerAdapter<Object> {
    private final List<Object> items = new ArrayList<>();
    private final List<Integer> types = new ArrayList<>();
    private IViewHolderFactory factory;

    /**
     * The rows inflate from their parent's context, so the context is not kept.
     */
    public CustomMultiTypeAdapter(Context context) {
    }

    public void setViewHolderFactory(IViewHolderFactory factory) {
        this.factory = factory;
    }

    /**
     * Adds one row, whatever the item is (a List is one row too).
     */
    public <T> void add(T item, int viewType) {
        items.add(item);
        types.add(viewType);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Adds one row per element.
     */
    public <T> void addAll(List<T> list, int viewType) {
        int start = items.size();
        for (T item : list) {
            items.add(item);
            types.add(viewType);
        }
        notifyItemRangeInserted(start, list.size());
    }

    public void clear() {
        items.clear();
        types.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return types.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BaseViewHolder<Object> onCreateViewHolder(ViewGroup parent, int viewType) {
        return factory.getViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<Object> holder, int position) {
        holder.setData(items.get(position));
    }
}
