/*
 * Shows a one-screen permission guide: start launches it, onCreate fills the text with the app's
 * name, and any touch on the window finishes it.
 */
package com.belnevio.wifi.screen.guildPermission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.belnevio.wifi.R;

/**
 * Guide shown over the Settings screen that a permission dialog has just opened: it tells the user
 * to turn on the app's switch there. Translucent (manifest theme), and a tap closes it so the switch
 * below can be reached. The text is the same for every settings screen.
 */
public class GuildPermissionActivity extends AppCompatActivity {

    public TextView tvContent;

    public static void start(Activity activity, String settingsAction) {
        activity.startActivity(new Intent(activity, GuildPermissionActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guild_permission);
        ButterKnife.bind(this);
        // The guide string takes the app name as its format argument, so the text names this app.
        tvContent.setText(getString(R.string.guide_permission, getString(R.string.app_name)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch, in any phase, closes the guide and is reported as consumed; onTouchEvent
        // only receives touches that no view in the layout took.
        finish();
        return true;
    }
}
