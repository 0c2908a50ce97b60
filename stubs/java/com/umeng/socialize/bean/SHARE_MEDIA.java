// Stand-in for the Umeng social SDK, written from this app's callers.
package com.umeng.socialize.bean;

/**
 * The platforms the app shares to and signs in with.
 */
public enum SHARE_MEDIA {
    SINA, QQ, WEIXIN
}
