/*
 * Reads a batch of pending log lines from the owner's log file and hands them to an uploader once
 * the owner's send conditions hold. run checks the stored last send time, the pending count and
 * the owner's sending flag, marks a send as started, reads at most maxLines lines, then picks one
 * of three upload paths from the NetworkResponse stored under the registry's app key. All state it
 * reads or writes lives on the shared LogFileManager.
 */
package ads.bid.loader;

import ads.base.common.stats.AdStatsHelper;
import ads.bid.sdk.adListener.NetworkResponse;
import ads.bid.sdk.adListener.ResponseStore;
import ad.core.sdk.loader.registry.BidConstants;
import ads.bid.loader.SdkRegistry;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;

public final class LogFileTask implements Runnable {

    /**
     * Shared manager supplying the context, log file, limits, pending counter, callbacks and the
     * sending flag this task reads and sets.
     */
    public final LogFileManager owner;

    public LogFileTask(LogFileManager manager) {
        this.owner = manager;
    }

    @Override
    public final void run() {
        // This lock only serializes runs of this one task object; other tasks for the same owner
        // are held off by owner.sending instead.
        synchronized (this) {
            BufferedReader reader;
            try {
                if (owner.context == null) {
                    return;
                }

                // get last send time
                long lastSendTime = AdStatsHelper.getLong(owner.context, BidConstants.TRACKING_CATEGORY, "LOG_SEND_TIME", Long.valueOf(0L));

                // skip while the interval has not passed and too few logs are pending,
                // or while a send is running or nothing is pending
                if (System.currentTimeMillis() - lastSendTime <= owner.sendInterval
                        && (owner.pendingCount == null || owner.pendingCount.get() < owner.batchThreshold)
                        || (owner.sending || owner.pendingCount == null || owner.pendingCount.get() <= 0)) {
                    // Execution continues only when no send is running, pendingCount is non-null
                    // and positive, and either more than sendInterval ms have passed or the
                    // pending count reaches batchThreshold; e.g. interval 60000, 30000 ms elapsed,
                    // threshold 10 and 12 pending passes the check.
                    return;
                }

                // Set before reading so a later check sees a send in progress; the three upload
                // paths below leave it set.
                owner.sending = true;
                // Gives reader a definite value so the finally block further down may read it.
                reader = null;
            } catch (Throwable t) {
                return;
            }

            try {
                reader = new BufferedReader(new FileReader(owner.logFile));
                ArrayList<String> lines = new ArrayList<String>();
                int count;
                // Caps the batch at maxLines; a shorter file ends the loop early when readLine
                // returns null.
                for (count = 0; count < owner.maxLines; count++) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    lines.add(line);
                }
                reader.close();
                // An empty file means no upload will run, so the flag is cleared here.
                if (count == 0) {
                    owner.sending = false;
                    return;
                }
                // As in LogUploader, the response is looked up by the registry's app key.
                NetworkResponse response = ResponseStore.getInstance(SdkRegistry.getInstance().context)
                        .getResponse(SdkRegistry.getInstance().getAppKey());
                // With no stored response, the lines are uploaded with code 0 and the owner's
                // uploadCallback.
                if (response == null) {
                    LogUploadTask task = new LogUploadTask(owner.context, 0, lines);
                    task.upload(0, owner.uploadCallback);
                    return;
                }
                if (response.e != 1) {
                    LogUploadTask codeTask = new LogUploadTask(owner.context, response.e, lines);
                    codeTask.upload(0, owner.uploadCallback);
                    return;
                }
                // Code 1 sends a type 1 batch whose header is the response's h value, reporting to
                // the owner's batchListener.
                LogSender.LogRequest request = new LogSender.LogBatch(lines);
                String header = response.h;
                request.type = 1;
                request.header = header;
                request.upload(owner.batchListener);
            } catch (Exception e) {
                owner.sending = false;
            } catch (OutOfMemoryError | StackOverflowError e) {
                owner.sending = false;
                System.gc();
            } catch (Error e) {
                owner.sending = false;
            } catch (Throwable t) {
                // any other throwable is dropped
            } finally {
                // Closes the reader when an exception left it open; closing it again after the
                // normal close has no effect.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }
}
