// Stand-in for the cn.lemon RefreshRecyclerView library, written from this app's callers.
package cn.lemon.view.adapter;

/**
 * Work run by a RefreshRecyclerView on pull-down.
 */
public interface Action {
    void onAction();
}
