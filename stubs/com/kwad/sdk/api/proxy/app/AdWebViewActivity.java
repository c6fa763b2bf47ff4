// Stand-in for the Kuaishou ad SDK's com.kwad.sdk.api.proxy.app.AdWebViewActivity (not served by a registry):
// the SDK's ad page, named by the app only in instanceof checks.
package com.kwad.sdk.api.proxy.app;

import android.app.Activity;

public class AdWebViewActivity extends Activity {
}
