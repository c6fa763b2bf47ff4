/*
 * Queries ActivityManager.MemoryInfo in doInBackground and passes both figures to the callback on
 * that background thread; nothing is delivered through onPostExecute.
 */
package app.core.module.ad;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;

import org.litepal.LitePalApplication;

/**
 * Reads the device memory off the main thread and hands it to the callback, on the pool thread.
 */
public class MemoryCheckTask extends AsyncTask<Void, Void, Void> {

    public interface MemoryCallback {
        void onMemory(long availableMemory, long totalMemory);
    }

    private final MemoryCallback callback;

    public MemoryCheckTask(MemoryCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Uses the app-wide context from LitePalApplication, so callers need not supply one.
        ActivityManager activityManager = (ActivityManager) LitePalApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // Both values are in bytes: available memory first, then the device total.
        callback.onMemory(memoryInfo.availMem, memoryInfo.totalMem);
        return null;
    }
}
