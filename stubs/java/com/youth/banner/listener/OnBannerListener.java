// Stand-in for the com.youth.banner library, written from this app's callers.
package com.youth.banner.listener;

/**
 * Told the position of a tapped slide.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
