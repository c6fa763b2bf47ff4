/*
 * Shared uploader that turns LogEntry objects into JSON lines and sends them through a Runnable
 * given to TaskExecutor. Like the file-based task, it picks an upload path from the
 * NetworkResponse stored for the registry's app key, but it passes no callback or listener, so
 * upload results are not reported back to it.
 */
package ads.bid.loader;

import ads.bid.sdk.adListener.NetworkResponse;
import ads.bid.sdk.adListener.ResponseStore;
import ads.bid.core.loader.util.TaskExecutor;
import ads.bid.loader.SdkRegistry;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LogUploader extends LogUploaderBase<LogEntry> {

    public static LogUploader instance;

    public LogUploader(Context context) {
        super(context);
    }

    /**
     * Synchronized lazy creation; the context of the first call is kept and contexts passed later
     * are ignored.
     */
    public static synchronized LogUploader getInstance(Context context) {
        if (instance == null) {
            instance = new LogUploader(context);
        }

        return instance;
    }

    @Override
    public final void upload(final List<LogEntry> logs) {
        // Serialization and sending both happen inside this Runnable, which reads the logs list
        // when it runs.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                ArrayList<String> lines = new ArrayList<>();
                Iterator<LogEntry> iterator = logs.iterator();

                while (iterator.hasNext()) {
                    // Each entry becomes one line, the string form of its JSON object.
                    lines.add(iterator.next().toJson().toString());
                }

                NetworkResponse response = ResponseStore.getInstance(SdkRegistry.getInstance().context).getResponse(SdkRegistry.getInstance().getAppKey());
                if (response != null) {
                    int code = response.e;
                    // only code 1 sends a batch carrying the response header
                    if (code != 1) {
                        // Any code other than 1 goes through LogUploadTask carrying that code.
                        LogUploadTask task = new LogUploadTask(LogUploader.this.context, code, lines);
                        task.upload(0, null);
                        return;
                    }

                    LogSender.LogRequest request = new LogSender.LogBatch(lines);
                    String header = response.h;

                    request.type = 1;
                    request.header = header;

                    request.upload((LogSender.LogRequest.Listener) null);
                    return;
                }

                // With no stored response, the lines fall back to LogUploadTask with code 0.
                LogUploadTask fallbackTask = new LogUploadTask(LogUploader.this.context, 0, lines);
                fallbackTask.upload(0, null);
            }
        });
    }

}
