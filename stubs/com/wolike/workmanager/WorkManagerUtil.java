// Stand-in for the in-house wolike library's com.wolike.workmanager.WorkManagerUtil (not served by a registry):
// its periodic keep-alive worker is left out.
package com.wolike.workmanager;

public class WorkManagerUtil {
    public static void startWorker() {
    }
}
