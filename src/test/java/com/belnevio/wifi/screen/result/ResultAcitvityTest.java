/*
 * Starts the result screen for the junk files function and checks the done image, the title and
 * the first suggested function. The function arrives as its id under the "data open result screen"
 * extra, and idling lets the screen's posted work run before the checks.
 */
package com.belnevio.wifi.screen.result;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belnevio.wifi.screen.welravik.WelraVikActivity;
import com.belnevio.wifi.utils.Config.FUNCTION;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultAcitvityTest {
    @Test
    public void showsTheFunctionsResultAndOpensASuggestion() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultAcitvity.class)
                .putExtra("data open result screen", FUNCTION.JUNK_FILES.id);
        ResultAcitvity activity = Robolectric.buildActivity(ResultAcitvity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The drawable is compared by the resource id it was created from, which must be
        // FUNCTION.JUNK_FILES.doneImg.
        assertEquals(FUNCTION.JUNK_FILES.doneImg, shadowOf(activity.imageDone.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(FUNCTION.JUNK_FILES.titleResult), activity.tvTitle.getText().toString());

        // The first suggestion is WIFI_SPEED, which opens the speed-up screen.
        activity.rcvFunctionSuggest.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(WelraVikActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
