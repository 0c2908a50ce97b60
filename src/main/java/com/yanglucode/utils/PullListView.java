package com.yanglucode.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ListView with a pull-down refresh header and a load-more footer, both built in code.
 * <p>
 * Pulling the header down far enough and letting go calls {@link OnRefreshListener#onRefresh()};
 * scrolling to the end, pulling up at the end or tapping the footer calls
 * {@link OnRefreshListener#onLoadMore()}. Both only come from a user gesture, and neither comes
 * again until {@link #onRefreshComplete()}. Without a listener the gestures do nothing and the
 * footer stays empty.
 */
public class PullListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int DONE = 0;
    private static final int PULL_TO_REFRESH = 1;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int REFRESHING = 3;
    /** Finger distance per pixel of header. */
    private static final float RATIO = 2f;

    private OnRefreshListener listener;

    private LinearLayout headerView;
    private ProgressBar headerProgress;
    private TextView headerText;
    private int headerHeight;
    private int state = DONE;

    private LinearLayout footerContent;
    private ProgressBar footerProgress;
    private TextView footerText;
    private boolean loadingMore = false;

    private float startY;
    private float downY;
    private boolean pulling = false;
    private int touchSlop;
    private int scrollState = SCROLL_STATE_IDLE;

    public PullListView(Context context) {
        super(context);
        init(context);
    }

    public PullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        headerHeight = dp(50);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        headerView = new LinearLayout(context);
        headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        headerText = new TextView(context);
        headerView.addView(statusRow(context, headerProgress, headerText, "下拉刷新"),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerHeight));
        setHeaderPadding(-headerHeight);
        addHeaderView(headerView, null, false);

        LinearLayout footerView = new LinearLayout(context);
        footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footerText = new TextView(context);
        footerContent = statusRow(context, footerProgress, footerText, "上拉加载更多");
        footerContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footerContent.setVisibility(View.GONE);
        footerView.addView(footerContent, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dp(45)));
        addFooterView(footerView, null, false);

        // With header and footer added, a null adapter still shows them, so the refresh header can
        // appear before the caller sets its adapter.
        super.setAdapter(null);
        super.setOnScrollListener(this);
    }

    /** A centred row of a hidden small progress bar and a grey text. */
    private LinearLayout statusRow(Context context, ProgressBar progress, TextView text, String label) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        progress.setVisibility(View.GONE);
        row.addView(progress, new LinearLayout.LayoutParams(dp(20), dp(20)));
        text.setTextColor(Color.parseColor("#909090"));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setPadding(dp(8), 0, 0, 0);
        text.setText(label);
        row.addView(text);
        return row;
    }

    /**
     * Registers the listener; from then on the gestures work and the footer shows.
     */
    public void setonRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
        footerContent.setVisibility(listener == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the refreshing header without calling the listener (the caller is fetching already).
     * Does nothing while a load-more is running.
     */
    public void onOpenRefresh() {
        if (loadingMore) {
            return;
        }
        state = REFRESHING;
        updateHeader();
    }

    /**
     * Ends header and footer; safe to call when nothing is running.
     */
    public void onRefreshComplete() {
        state = DONE;
        pulling = false;
        updateHeader();
        loadingMore = false;
        footerProgress.setVisibility(View.GONE);
        footerText.setText("上拉加载更多");
    }

    private void startRefresh() {
        state = REFRESHING;
        updateHeader();
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (listener == null || loadingMore || state == REFRESHING) {
            return;
        }
        loadingMore = true;
        footerProgress.setVisibility(View.VISIBLE);
        footerText.setText("正在加载...");
        // The state is set first: a listener may end it again at once.
        listener.onLoadMore();
    }

    private void updateHeader() {
        switch (state) {
            case PULL_TO_REFRESH:
                headerProgress.setVisibility(View.GONE);
                headerText.setText("下拉刷新");
                break;
            case RELEASE_TO_REFRESH:
                headerProgress.setVisibility(View.GONE);
                headerText.setText("松开刷新");
                break;
            case REFRESHING:
                headerProgress.setVisibility(View.VISIBLE);
                headerText.setText("正在刷新...");
                setHeaderPadding(0);
                break;
            default:
                headerProgress.setVisibility(View.GONE);
                headerText.setText("下拉刷新");
                setHeaderPadding(-headerHeight);
                break;
        }
    }

    private void setHeaderPadding(int top) {
        headerView.setPadding(0, top, 0, 0);
    }

    private boolean isAtTop() {
        if (getFirstVisiblePosition() != 0) {
            return false;
        }
        return getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop();
    }

    private boolean isAtBottom() {
        int count = getCount();
        if (count == 0 || getLastVisiblePosition() != count - 1) {
            return false;
        }
        View last = getChildAt(getChildCount() - 1);
        return last == null || last.getBottom() <= getHeight() - getListPaddingBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Rows that take the touch themselves hand it back only after it moved, so the start of
        // the gesture is noted here as well.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            startY = ev.getY();
            pulling = false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (listener == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                startY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                if (state != REFRESHING && !loadingMore) {
                    if (!pulling) {
                        if (!isAtTop()) {
                            // The pull is measured from where the list reached its top.
                            startY = y;
                        } else if (y - startY > touchSlop) {
                            pulling = true;
                        }
                    }
                    if (pulling) {
                        int offset = (int) ((y - startY) / RATIO);
                        if (offset > 0) {
                            state = offset >= headerHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
                            updateHeader();
                            setHeaderPadding(offset - headerHeight);
                            setSelection(0);
                            return true;
                        }
                        pulling = false;
                        state = DONE;
                        updateHeader();
                        startY = y;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (state == RELEASE_TO_REFRESH && ev.getAction() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else if (state != REFRESHING) {
                        state = DONE;
                        updateHeader();
                    }
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                if (ev.getAction() == MotionEvent.ACTION_UP && downY - ev.getY() > dp(30) && isAtBottom()) {
                    boolean handled = super.onTouchEvent(ev);
                    startLoadMore();
                    return handled;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a scroll the user makes counts; layout passes (new adapter, new data) report
        // onScroll too, with the state idle.
        if (scrollState != SCROLL_STATE_IDLE && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
