// Stand-in for the Umeng social SDK, written from this app's callers; it handles no callback.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

/**
 * The screen WeChat returns to after a sign-in or share; a plain Activity here.
 */
public class WXCallbackActivity extends Activity {
}
