/*
 * An empty Activity subclass that adds nothing to the platform Activity.
 */
package com.obdera.chinaacc.zhongkuai.phone.ui;

import android.app.Activity;

public class BaseActivity extends Activity {
}
