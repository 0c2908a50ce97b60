// Stand-in for the cn.lemon RefreshRecyclerView library, written from this app's callers.
package cn.lemon.view.adapter;

import android.view.ViewGroup;

/**
 * Makes the holder for a view type of a CustomMultiTypeAdapter.
 */
public interface IViewHolderFactory {
    <V extends BaseViewHolder> V getViewHolder(ViewGroup parent, int viewType);
}
