// Stand-in for the in-house wolike library's com.wolike.notify.NotifyUtil (not served by a registry):
// its keep-alive notification is left out; the app's own toolbar notification comes from ServiceManager.
package com.wolike.notify;

public class NotifyUtil {
    public static void sendKeepAliveNoti() {
    }
}
