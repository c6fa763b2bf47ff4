package app.main.tools.clean;

import app.clean.model.Marker;
import app.common.text.helper.CommonUtils;

import de.greenrobot.event.EventBus;
import com.belnevio.wifi.cleanjunk.CleanJunkState;

/**
 * Lớp xử lý callback khi quá trình dọn dẹp hoàn tất.
 */
public class CleanFinishListener implements CleanController.FinishListener {
    public final CleanController container;

    public CleanFinishListener(CleanController container) {
        this.container = container;
    }

    @Override
    public void onCleanFinished() {
        // Posted before the state and time change, with a fresh instance on every finish.
        EventBus.getDefault().post(new Marker());

        // Cập nhật trạng thái
        container.state = CleanJunkState.CLEAN_FINISHED;

        // Ghi nhận thời gian dọn dẹp mới nhất
        CleanRecord record = container.record;
        // The one chained value updates the in-memory cache and the stored pref, so isCleanDue
        // sees the new time without re-reading prefs.
        long now = record.lastCleanTimeCache = System.currentTimeMillis();
        CommonUtils.putLong(record.prefs, "key_last_clean_time", now);
    }
}
