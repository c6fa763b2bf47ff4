// Stand-in for the in-house wolike ads library's com.wolike.ads.AdsHelperNew (not served by a registry):
// the library's own start-up; the stand-in library has nothing to start.
package com.wolike.ads;

import android.app.Application;

public class AdsHelperNew {
    public static void init(Application application) {
    }
}
