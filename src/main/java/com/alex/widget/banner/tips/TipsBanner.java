package com.alex.widget.banner.tips;

import android.content.Context;
import android.widget.TextView;

/**
 * Tips banner, with the defaults of BannerConfig. The app only declares a field of this type
 * (TipBannerViewHolder) and never makes one: the tips row shows a LooperTextView.
 */
public class TipsBanner extends TextView {

    public TipsBanner(Context context) {
        super(context);
        int padding = BannerConfig.PADDING_SIZE;
        setPadding(padding, padding, padding, padding);
    }
}
