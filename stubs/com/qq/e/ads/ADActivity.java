// Stand-in for the GDT (Tencent) ad SDK's com.qq.e.ads.ADActivity (not served by a registry): the SDK's ad screen,
// named by the app only in instanceof checks.
package com.qq.e.ads;

import android.app.Activity;

public class ADActivity extends Activity {
}
