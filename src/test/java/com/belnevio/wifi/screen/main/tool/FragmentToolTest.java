package com.belnevio.wifi.screen.main.tool;

import static org.junit.Assert.assertNotNull;

import com.belnevio.wifi.screen.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentToolTest {

    @Test
    public void bindsItsTwoLists() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        FragmentTool tool = new FragmentTool();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tool).commitNow();
        assertNotNull(tool.rcvCleanBoost);
        assertNotNull(tool.rcvSecurity);
    }
}
