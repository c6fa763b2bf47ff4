/*
 * Supplies the text, button label, images and click action for a junk-clean notification dialog,
 * all resolved through the given activity. The title is tinted as a whole, while the description
 * fills a string resource with random figures and highlights the size. A click routes through the
 * splash screen to the junk files function, closes the activity and reports an analytics event.
 */
package app.clean.card;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import analytics.UmengAnalytics;

import com.belnevio.wifi.screen.splash.SplashActivity;
import com.belnevio.wifi.utils.Config;
import com.belnevio.wifi.R;

import java.util.HashMap;
import java.util.Random;

public class JunkCardItemImpl implements NotifyDialogContent {
    public Activity activity;

    public JunkCardItemImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence getTitle() {
        final String title = activity.getString(R.string.junk_uninstall);
        final SpannableString labelContent = new SpannableString(title);
        final ForegroundColorSpan greenSpan = new ForegroundColorSpan(0xffeb9065);
        labelContent.setSpan(greenSpan, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return labelContent;
    }

    @Override
    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open the clean function through the splash screen
                Intent intent = new Intent(activity, SplashActivity.class);
                // CLEAR_TOP removes any activities above an existing splash instance, and NEW_TASK
                // starts the splash as the root of a task or brings that task forward.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("data open function", Config.FUNCTION.JUNK_FILES.id);
                intent.putExtra("data_enter_outside", true);
                activity.startActivity(intent);
                activity.finish();
                // finish() only schedules the close, so the analytics event below still runs after
                // it.
                final HashMap<String, Object> param = new HashMap<>();
                param.put("notify_type_new", "2");
                UmengAnalytics.reportEvent("click_outer_notify", param);
            }
        };
    }

    @Override
    public String getButtonText() {
        return activity.getString(R.string.op_clean);
    }

    @Override
    public CharSequence getDescription() {
        // Random app count and junk size; the size is highlighted and enlarged
        Random random = new Random();
        // nextInt(51) returns 0 to 50, so %s becomes an app count from 15 to 65.
        final String originalText = activity.getString(R.string.junk_uninstall_detail).replace("%s", (15 + random.nextInt(51)) + "");
        // The size ranges from 10MB to 100MB; for example, nextInt returning 37 gives 47MB.
        final String sizeText = (10 + random.nextInt(91)) + "MB";
        final String detailText = originalText.replace("%t", sizeText);
        final SpannableString labelContent = new SpannableString(detailText);
        final ForegroundColorSpan greenSpan = new ForegroundColorSpan(0xff4ea0f8);
        final RelativeSizeSpan scaleSizeSpan = new RelativeSizeSpan(1.33f);
        // Both spans cover exactly the inserted size text. This relies on the resource containing
        // %t, because without it indexOf returns -1.
        final int start = detailText.indexOf(sizeText);
        labelContent.setSpan(greenSpan, start, start + sizeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        labelContent.setSpan(scaleSizeSpan, start, start + sizeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return labelContent;
    }

    @Override
    public int getBackgroundRes() {
        return R.drawable.bg_junk_btn;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.bg_clean_notify_junk;
    }
}
