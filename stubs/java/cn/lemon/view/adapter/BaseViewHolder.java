// Stand-in for the cn.lemon RefreshRecyclerView library, written from this app's callers.
package cn.lemon.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row holder that inflates its own layout. Subclasses find their views in onInitializeView,
 * which the constructor calls once the layout is in itemView.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    private T data;

    public BaseViewHolder(ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        onInitializeView();
    }

    public void onInitializeView() {
    }

    /**
     * Keeps the item and makes the row clickable; a tap reaches onItemViewClick with it.
     */
    public void setData(T data) {
        this.data = data;
        itemView.setOnClickListener(this);
    }

    public void onItemViewClick(T data) {
    }

    @Override
    public void onClick(View v) {
        onItemViewClick(data);
    }
}
