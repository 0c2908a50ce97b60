/*
 * Cycles through a list of tip strings one line at a time. setTipList copies the list and shows
 * the first tip; nextTask then advances the index every INTERVAL ms, and the next text slides up
 * over DURATION ms. The timer runs only while there are at least two tips and the view is
 * attached, and start, onAttachedToWindow and onDetachedFromWindow keep at most one pending
 * nextTask. currentIndex is shared by the timer and onClick, so a tap reports whichever tip is on
 * screen.
 */
package com.yanglucode.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 上下轮播的提示文字：一次显示一条，每隔几秒向上滚到下一条，循环播放。
 * 点击时把当前显示的那一条交给 {@link OnItemClickCallBack#onIntemClick(String)}。
 */
public class LooperTextView extends TextSwitcher implements View.OnClickListener {

    /** 每条停留的时间 */
    private static final int INTERVAL = 3000;
    /** 滚动动画的时间 */
    private static final int DURATION = 500;

    /**
     * Receives the tip that was showing when the view was tapped.
     */
    public interface OnItemClickCallBack {
        void onIntemClick(String item);
    }

    private final List<String> tipList = new ArrayList<>();
    private OnItemClickCallBack callBack;
    private int currentIndex = 0;

    private final Runnable nextTask = new Runnable() {
        @Override
        public void run() {
            // Wraps around, so with 3 tips the index runs 0, 1, 2, 0. The size is never 0 here,
            // because start schedules this only for more than one tip.
            currentIndex = (currentIndex + 1) % tipList.size();
            setText(tipList.get(currentIndex));
            // Re-posting itself keeps the loop going until removeCallbacks drops it.
            postDelayed(this, INTERVAL);
        }
    };

    public LooperTextView(Context context) {
        super(context);
        init(context);
    }

    public LooperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(final Context context) {
        // TextSwitcher calls the factory for the two TextViews it alternates between, so both get
        // the same single-line, ellipsized style.
        setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(context);
                textView.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                return textView;
            }
        });
        // The incoming text starts one full own height below and slides to 0, while the outgoing
        // one slides from 0 to -1, so both move up together.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(DURATION);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(DURATION);
        setInAnimation(in);
        setOutAnimation(out);
        setOnClickListener(this);
    }

    /**
     * 设置要轮播的文字。列表会被复制，调用方之后清空或改动原列表不影响这里；
     * 重复调用会从第一条重新开始，不会叠加定时器。
     */
    public void setTipList(List<String> tips, OnItemClickCallBack callBack) {
        this.callBack = callBack;
        tipList.clear();
        tipList.addAll(tips);
        currentIndex = 0;
        // setCurrentText swaps without animation, so the first tip appears at once.
        setCurrentText(tipList.isEmpty() ? "" : tipList.get(0));
        start();
    }

    /** 有两条以上且显示在窗口里时开始轮播；先停掉旧的定时器，不会叠加。 */
    private void start() {
        removeCallbacks(nextTask);
        // Calls made before attachment schedule nothing; onAttachedToWindow calls start again once
        // the view is in a window.
        if (tipList.size() > 1 && isAttachedToWindow()) {
            postDelayed(nextTask, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the task on detach stops the loop while the view is not shown; reattaching
        // restarts it through start.
        removeCallbacks(nextTask);
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        // Guards the empty list, where no index is valid.
        if (!tipList.isEmpty()) {
            callBack.onIntemClick(tipList.get(currentIndex));
        }
    }
}
