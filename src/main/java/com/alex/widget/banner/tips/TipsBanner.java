package com.alex.widget.banner.tips;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Tips banner: a text view with the text padding of BannerConfig (PADDING_SIZE dp).
 */
public class TipsBanner extends TextView {

    public TipsBanner(Context context) {
        this(context, null);
    }

    public TipsBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (BannerConfig.PADDING_SIZE * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }
}
