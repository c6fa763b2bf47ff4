/*
 * Builds a checked list of the user-installed apps for one of three lists. start passes the list
 * kind as a serializable extra, onCreate reads it, looks up what is already saved through chosen
 * and pre-checks those apps. chosen is static and reads only prefs, so it needs no instance of
 * this screen.
 */
package com.belnevio.wifi.screen.listAppSelect;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppSettings;
import butterknife.ButterKnife;

import com.belnevio.wifi.R;
import com.belnevio.wifi.adapter.TaskInfoAdapter;
import com.belnevio.wifi.model.LstPkgNameTaskInfo;
import com.belnevio.wifi.model.TaskInfo;
import com.belnevio.wifi.screen.BaseActivity;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks apps with check boxes for one list: the boost's ignore list, the games to boost or the antivirus white list.
 * The menu action (its binding) saves the choice.
 */
public class AppSelectActivity extends BaseActivity {
    /**
     * The order of these constants matters: onCreate picks the toolbar text by ordinal.
     */
    public enum TYPE_SCREEN {IGNORE, GAME_BOOST, WHILE_LIST_VIRUS}

    public static final String EXTRA_TYPE = "type screen";

    public ImageView imBack;
    public TextView tvToolbar;
    public RecyclerView rcvApp;
    public GoogleProgressBar mGoogleProgressBar;
    public TextView tvContent;
    public ImageView imActionToolbar;
    public List<TaskInfo> taskInfoList = new ArrayList<>();
    public TYPE_SCREEN typeScreen;

    public static void start(Activity activity, TYPE_SCREEN type) {
        activity.startActivity(new Intent(activity, AppSelectActivity.class).putExtra(EXTRA_TYPE, type));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_select);
        ButterKnife.bind(this);
        // A missing extra leaves typeScreen null, and the ordinal lookup below then throws.
        typeScreen = (TYPE_SCREEN) getIntent().getSerializableExtra(EXTRA_TYPE);
        // Indexed by ordinal: IGNORE→select_ignore, GAME_BOOST→select_game,
        // WHILE_LIST_VIRUS→select_white_list; a new constant needs an entry here at the same
        // position.
        int[] texts = {R.string.select_ignore, R.string.select_game, R.string.select_white_list};
        tvToolbar.setText(texts[typeScreen.ordinal()]);
        tvContent.setText(R.string.select_save_hint);
        List<String> chosen = chosen(typeScreen);
        PackageManager pm = getPackageManager();
        // The scan runs on the main thread inside onCreate, and the progress bar is only hidden
        // after it ends; flags 0 asks for the plain installed list.
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            // System apps and this app itself are never offered.
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || app.packageName.equals(getPackageName())) continue;
            TaskInfo task = new TaskInfo();
            task.title = pm.getApplicationLabel(app).toString();
            task.packageName = app.packageName;
            task.icon = pm.getApplicationIcon(app);
            // An app is pre-checked when its package is in the saved list, e.g. a saved ["a.b"]
            // checks only a.b.
            task.setChceked(chosen.contains(app.packageName));
            taskInfoList.add(task);
        }
        mGoogleProgressBar.setVisibility(View.GONE);
        rcvApp.setLayoutManager(new LinearLayoutManager(this));
        rcvApp.setAdapter(new TaskInfoAdapter(taskInfoList, () -> { }));
    }

    /** The packages saved for the list, under the keys the binding writes. */
    public static List<String> chosen(TYPE_SCREEN type) {
        if (type == TYPE_SCREEN.WHILE_LIST_VIRUS) {
            String json = AppSettings.prefs.getString("whitelist", null);
            // The white list is stored as a plain JSON string array; Arrays.asList gives a
            // fixed-size list, so callers must not add to it.
            return json == null ? new ArrayList<>() : Arrays.asList(AppSettings.gson.fromJson(json, String[].class));
        }
        // The other two lists share one format, an LstPkgNameTaskInfo object, each under its own
        // key; when nothing is saved a new empty list is returned.
        String json = AppSettings.prefs.getString(type == TYPE_SCREEN.IGNORE ? "list app skip" : "list app game boost", null);
        return json == null ? new ArrayList<>() : AppSettings.gson.fromJson(json, LstPkgNameTaskInfo.class).lstPkgName;
    }
}
