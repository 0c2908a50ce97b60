// Stand-in for the Umeng social SDK, written from this app's callers; it shares nothing.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * A share built by chaining; open() shares nothing and reports it cancelled.
 */
public class ShareAction {
    private SHARE_MEDIA[] displayList;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... displayList) {
        this.displayList = displayList;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Calls the listener's onCancel at once with the first listed platform.
     */
    public void open() {
        listener.onCancel(displayList[0]);
    }
}
