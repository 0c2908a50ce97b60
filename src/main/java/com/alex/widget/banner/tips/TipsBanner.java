package com.alex.widget.banner.tips;

import android.content.Context;
import android.widget.TextView;

/**
 * Tips banner. The app only declares a field of this type (TipBannerViewHolder) and never makes
 * one: the tips row shows a LooperTextView.
 */
public class TipsBanner extends TextView {

    public TipsBanner(Context context) {
        super(context);
    }
}
