/*
 * Opens the tools tab of MainActivity and checks the sizes of its two lists and that tapping a row
 * opens the matching screen. tap clicks the row at a position, idles the looper so the click's
 * work runs, then asserts through BaseActivityTest.started that an activity of the given class was
 * started.
 */
package com.belnevio.wifi.screen.main.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.belnevio.wifi.R;
import com.belnevio.wifi.screen.BaseActivityTest;
import com.belnevio.wifi.screen.antivirus.AntivirusActivity;
import com.belnevio.wifi.screen.appManager.AppManagerActivity;
import com.belnevio.wifi.screen.junkfile.JunkFileActivity;
import com.belnevio.wifi.screen.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FragmentToolTest {

    /**
     * The row must already be laid out; findViewHolderForAdapterPosition returns null for a
     * position with no bound holder, and this line would then throw.
     */
    private static void tap(RecyclerView list, int position, Class<?> opens) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(BaseActivityTest.started(opens));
    }

    @Test
    public void theToolsTabListsTheFunctionsAndOpensThem() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mBottomNavigationView.setSelectedItemId(R.id.navigation_tool);
        ShadowLooper.idleMainLooper();
        // The fragment is read at the pager's current item, which the navigation change set to the
        // tools page.
        FragmentTool tool = (FragmentTool) main.pagerAdapter.getItem(main.mViewPagerHome.getCurrentItem());
        assertEquals(4, tool.rcvCleanBoost.getAdapter().getItemCount());
        assertEquals(7, tool.rcvSecurity.getAdapter().getItemCount());
        // The checks cover row 0 of the clean-and-boost list and rows 0 and 4 of the security
        // list.
        tap(tool.rcvCleanBoost, 0, JunkFileActivity.class);
        tap(tool.rcvSecurity, 0, AntivirusActivity.class);
        tap(tool.rcvSecurity, 4, AppManagerActivity.class);
    }
}
