// Stand-in for the cn.lemon RefreshRecyclerView library, written from this app's callers.
package cn.lemon.view.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * The adapter type a RefreshRecyclerView accepts.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
}
