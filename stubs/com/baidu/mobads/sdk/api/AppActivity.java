// Stand-in for the Baidu mobads SDK's com.baidu.mobads.sdk.api.AppActivity (not served by a registry):
// the SDK's ad landing screen, named by the app only in instanceof checks.
package com.baidu.mobads.sdk.api;

import android.app.Activity;

public class AppActivity extends Activity {
}
