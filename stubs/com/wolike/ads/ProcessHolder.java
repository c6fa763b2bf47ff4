// Stand-in for the in-house wolike ads library's com.wolike.ads.ProcessHolder (not served by a registry):
// whether this process is the app's main process; AppContext.set works it out.
package com.wolike.ads;

public class ProcessHolder {
    public static boolean IS_MAIN = true;
}
