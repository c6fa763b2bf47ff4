/*
 * Offers game selection through AppSelectActivity and a boost action. The Boost button disables
 * itself and runs a GameBoostPresenter on the thread pool through ActivityCallbacks. games is
 * public, refreshed in every onResume from AppSelectActivity.chosen, and drives the list shown.
 */
package com.belnevio.wifi.screen.gameboost;

import app.boost.card.GameBoostPresenter;
import lib.app.core.task.ActivityCallbacks;

import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belnevio.wifi.R;
import com.belnevio.wifi.screen.BaseActivity;
import com.belnevio.wifi.screen.listAppSelect.AppSelectActivity;
import com.belnevio.wifi.utils.Config;

import java.util.List;

/**
 * Game boost: lists the games chosen in AppSelectActivity (GAME_BOOST, from the menu); Boost scans
 * the running apps, and GameBoostPresenter kills all but the chosen games.
 */
public class GameBoostActivity extends BaseActivity {
    public List<String> games;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_boost);
        ((TextView) findViewById(R.id.tv_toolbar)).setText(Config.FUNCTION.GAME_BOOST.title);
        findViewById(R.id.id_menu_toolbar).setOnClickListener(v -> AppSelectActivity.start(this, AppSelectActivity.TYPE_SCREEN.GAME_BOOST));
        findViewById(R.id.tv_boost).setOnClickListener(v -> {
            // Blocks a second tap from starting another run; nothing in this class enables the
            // button again.
            v.setEnabled(false);
            // THREAD_POOL_EXECUTOR runs the task on the shared pool instead of the serial
            // executor.
            new ActivityCallbacks(new GameBoostPresenter(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        });
    }

    /**
     * Shows the chosen games again, since the menu's AppSelectActivity may have changed them.
     */
    @Override
    public void onResume() {
        super.onResume();
        games = AppSelectActivity.chosen(AppSelectActivity.TYPE_SCREEN.GAME_BOOST);
        StringBuilder names = new StringBuilder();
        // Each name goes on its own line; a package that no longer resolves is skipped, and if
        // none resolve the empty-text string is shown instead.
        for (String packageName : games) {
            try {
                names.append(getPackageManager().getApplicationLabel(getPackageManager().getApplicationInfo(packageName, 0))).append('\n');
            } catch (PackageManager.NameNotFoundException e) {
                // uninstalled since it was chosen
            }
        }
        ((TextView) findViewById(R.id.tv_content)).setText(names.length() > 0 ? names : getString(R.string.game_boost_empty));
    }
}
