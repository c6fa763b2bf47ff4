/*
 * Reports either a yes/no decision or a list of app lock entries.
 */
package app.wifi.tools.lock.pattern.callback;

import com.belnevio.wifi.lock.model.CommLockInfo;

import java.util.List;

public interface LockListCallback {
    void onResult(boolean allow);
    void onResult(List<CommLockInfo> apps);
}
