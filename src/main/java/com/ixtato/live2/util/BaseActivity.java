package com.ixtato.live2.util;

import android.app.Activity;

/**
 * The base class of the app's activities.
 */
public class BaseActivity extends Activity {
}
