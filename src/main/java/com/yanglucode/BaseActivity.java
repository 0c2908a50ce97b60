package com.yanglucode;

import android.support.v4.app.FragmentActivity;

/**
 * Base of every screen. Each subclass sets its own content view and binds its own views.
 */
public class BaseActivity extends FragmentActivity {
}
