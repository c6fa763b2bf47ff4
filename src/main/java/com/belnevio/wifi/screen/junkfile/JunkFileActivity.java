/*
 * Shows junk found on the device as an expandable list of groups (system cache, obsolete APKs,
 * download files) and cleans the entries the user leaves checked. onCreate reads the entry key and
 * registers the event subscriber. It then either starts a scan through the CleanController
 * singleton or copies results the controller already holds. Scan events arrive on the main thread
 * and feed addCacheGroup, addApkGroup and addDownloadGroup, and the download group ends the scan
 * phase. The groupItems list is shared by the adapter, the size totals and clickClean, which plays
 * the done animation and hands the checked files to the controller's worker thread.
 */
package com.belnevio.wifi.screen.junkfile;

import app.config.remote.ad.placement.AdIds;
import app.junk.adapter.JunkExpandableAdapter;
import ads.nativerender.InterstitialAd;
import ads.nativerender.NativeAdCache;
import analytics.UmengAnalytics;
import app.util.AppSettings;
import app.ui.animation.CleanJunkDoneAnimListener;
import app.ui.animation.CleanJunkDoneStarter;
import app.junk.listener.JunkCleanDoneListener;
import app.junk.listener.JunkCloseCallback;
import app.junk.listener.JunkFileHost;
import app.ads.event.EventDispatcher;
import app.core.common.event.bus.events.HomeRefreshEvent;
import app.core.common.event.bus.events.HomeScanEvent;
import app.core.common.event.bus.events.RefreshEvent;
import app.main.tools.junk.JunkFileItem;
import app.main.tools.clean.CleanController;
import app.main.tools.clean.CleanHandler;
import app.clean.model.JunkSummary;
import app.clean.model.JunkSummaryHolder;
import app.clean.model.KeyTag;
import app.clean.model.Marker;
import app.clean.model.ScanSummary;
import app.clean.model.TimedEntry;
import app.util.DensityUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.belnevio.wifi.CleanMasterApp;
import com.belnevio.wifi.R;
import com.belnevio.wifi.cleanjunk.CleanJunkState;
import com.belnevio.wifi.model.GroupItem;
import com.belnevio.wifi.screen.BaseActivity;
import com.belnevio.wifi.utils.Config;
import com.belnevio.wifi.widget.AnimatedExpandableListView;
import com.belnevio.wifi.widget.CleanJunkDoneView;
import com.belnevio.wifi.widget.JunkScanView;
import com.belnevio.wifi.widget.RotateLoading;

import java.util.ArrayList;
import java.util.List;

public class JunkFileActivity extends BaseActivity {

    @BindView(R.id.btnCleanUp)
    public Button mBtnCleanUp;
    @BindView(R.id.tvTotalCache)
    public TextView mTvTotalCache;
    @BindView(R.id.tv_pkg_name)
    public TextView tvPkgName;
    @BindView(R.id.tv_calculating)
    public TextView tvCalculating;
    @BindView(R.id.viewLoading)
    public View mViewLoading;
    @BindView(R.id.rotateloadingCache)
    public RotateLoading mRotateloadingCache;
    @BindView(R.id.rotateloadingApks)
    public RotateLoading mRotateloadingApks;
    @BindView(R.id.rotateloadingDownload)
    public RotateLoading mRotateloadingDownloadFiles;
    @BindView(R.id.cleanJunkDoneView)
    public CleanJunkDoneView mCleanJunkDoneView;
    @BindView(R.id.tv_toolbar)
    public TextView tvToolbar;
    @BindView(R.id.im_back_toolbar)
    public ImageView imBack;
    @BindView(R.id.junksScanView)
    public JunkScanView mJunkScanView;
    @BindView(R.id.av_progress)
    public LottieAnimationView avProgress;
    @BindView(R.id.junkImg)
    public ImageView junkImg;
    @BindView(R.id.tvType)
    public TextView mTvType;
    @BindView(R.id.tvNoJunk)
    public TextView
            mTvNoJunk;


    // last time the scanned package name was shown
    public long lastUpdateMillis;


    public JunkExpandableAdapter adapter;
    @BindView(R.id.recyclerView)
    public AnimatedExpandableListView
            mRecyclerView;

    public InterstitialAd interstitialAd;
    /**
     * Running size shown in the scan view while scanning; each TimedEntry event and each partial
     * group copied in onCreate adds to it.
     */
    public long scannedTotal;
    /**
     * Sum of the sizes of all checked items; updateTotalSize rebuilds it from scratch rather than
     * adjusting it.
     */
    public long selectedTotal;
    /**
     * Read by closeDialogReceiver, which ignores the broadcast while this is false.
     */
    public boolean screenVisible = false;
    public ArrayList<GroupItem> groupItems = new ArrayList<>();
    /**
     * Also set back to false by clickClean, so back press is blocked again while cleaning runs.
     */
    public Boolean scanDone = false;// back press is allowed only after the scan is done
    /**
     * Read by the Marker handler: only when true does that event open the result screen and
     * finish.
     */
    public boolean finishAfterClean = false;
    public String entryKey;
    public boolean fromOutside;

    /**
     * The two extras written here are read back under the same keys in onCreate, so both sides
     * must change together.
     */
    public static void start(Context context, String funcionKey, boolean fromOutside) {
        Intent intent = new Intent(context, JunkFileActivity.class);
        intent.putExtra("key", funcionKey);
        intent.putExtra("data_enter_outside", fromOutside);
        context.startActivity(intent);
    }


    /**
     * Collects every checked item across all groups; with none checked it only shows a toast and
     * starts nothing.
     */
    @OnClick(R.id.btnCleanUp)
    public void clickClean() {
        ArrayList<JunkFileItem> willCleanFiles = new ArrayList<>();
        for (GroupItem groupItem : groupItems) {
            for (final JunkFileItem item : groupItem.items) {
                if (item.checked) {
                    willCleanFiles.add(item);
                }
            }
        }
        if (!willCleanFiles.isEmpty()) {
            // Turning scanDone off makes onBackPressed ignore back for the length of the cleaning
            // animation.
            scanDone = false;
            AppSettings.setLastFunctionTime(Config.FUNCTION.JUNK_FILES);
            CleanJunkDoneView doneView = mCleanJunkDoneView;
            JunkCleanDoneListener cleanListener = new JunkCleanDoneListener(this);
            doneView.setVisibility(View.VISIBLE);
            for (JunkFileItem item : willCleanFiles) {
                // Adds onto whatever remainingSize already holds rather than resetting it, then
                // the sum drives the counting animation.
                doneView.remainingSize += item.size;
            }
            // number of ticks of the counting animation
            long steps = doneView.totalDurationMillis / doneView.updateIntervalMillis;
            long totalSize = doneView.remainingSize;
            // Size subtracted per tick so the counter reaches zero over the whole animation; for
            // example, with a 3000 ms duration and a 30 ms interval there are 100 steps, so 50 MB
            // drops by 0.5 MB per tick.
            doneView.stepSize = totalSize / steps;
            DensityUtils.setFileSizeText(totalSize, doneView.tvJunkSize, doneView.tyType);
            doneView.updateHandler.sendEmptyMessageDelayed(0, 100L);
            Handler handler = new Handler(Looper.getMainLooper());
            DensityUtils.animateColor(doneView.getResources().getColor(R.color.color_F94343),
                    doneView.getResources().getColor(R.color.color_FF7D22), 3000L, doneView.llMain);
            // CleanJunkDoneStarter runs on the main looper after doneDelayMillis, while the colour
            // fade and the Lottie animation start right away.
            handler.postDelayed(new CleanJunkDoneStarter(doneView), doneView.doneDelayMillis);
            doneView.llAnimationDone.setVisibility(View.VISIBLE);
            doneView.llAnimationDone.playAnimation();
            // The listener wraps cleanListener, so the activity is told the clean is done from the
            // animation's end callback rather than from the worker.
            doneView.llAnimationDone.addAnimatorListener(new CleanJunkDoneAnimListener(doneView, cleanListener));

            CleanController cleanJunkDoneStarter = CleanController.getInstance();
            CleanJunkState state = cleanJunkDoneStarter.state;
            // Files are handed over only when the controller is idle or finished; during a scan or
            // another clean this block is skipped, yet the done animation above still plays.
            if (state != CleanJunkState.CLEANING && state != CleanJunkState.SCANNING) {
                cleanJunkDoneStarter.cleaner.files = willCleanFiles;
                // the worker thread is started lazily on the first clean
                if (!cleanJunkDoneStarter.workerThread.isAlive()) {
                    cleanJunkDoneStarter.workerThread.start();
                    // The handler is made only after start(), because it is bound to the worker
                    // thread's looper, which exists only once that thread runs.
                    cleanJunkDoneStarter.workerHandler = new CleanHandler(cleanJunkDoneStarter,
                            cleanJunkDoneStarter.workerThread.getLooper());
                }
                cleanJunkDoneStarter.workerHandler.sendEmptyMessage(0);
                // Marking CLEANING after sending the message makes a second click skip this block
                // until the state changes.
                cleanJunkDoneStarter.state = CleanJunkState.CLEANING;
            }
            // preload the result ad
            NativeAdCache.getInstance().loadAd(AdIds.nativeResult(), DensityUtils.dpToPx(10), DensityUtils.dpToPx(45), DensityUtils.dpToPx(360));
        } else {
            Toast.makeText(this, getString(R.string.selcet_file_to_clean), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Walks every group and item again, so the shown total matches the check marks even after
     * groups are added or boxes toggled.
     */
    public final void updateTotalSize() {
        selectedTotal = 0L;
        for (GroupItem groupItem : groupItems) {
            for (JunkFileItem item : groupItem.items) {
                if (item.checked) {
                    selectedTotal += item.size;
                }
            }
        }
        DensityUtils.setFileSizeText(selectedTotal, mTvTotalCache, mTvType);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored entirely, with super never called, until the scan or clean is done, and
        // always when opened from outside.
        if (scanDone && !fromOutside) {
            // The home screen is told to refresh before this screen closes so it can show the new
            // junk state.
            EventDispatcher.getInstance().dispatch(new HomeRefreshEvent());
            EventDispatcher.getInstance().dispatch(new RefreshEvent());
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junkfile);
        ButterKnife.bind(this);
        entryKey = getIntent().getStringExtra("key");
        fromOutside = getIntent().getBooleanExtra("data_enter_outside", false);
        interstitialAd = new InterstitialAd(this, AdIds.videoInterstitial());
        // The close callback holds this activity, and the ad's priority is taken from the
        // junk-files function id.
        interstitialAd.closeListener = new JunkCloseCallback(this);
        interstitialAd.priority = Config.FUNCTION.JUNK_FILES.id;
        interstitialAd.loadAd();

        // Opened from outside, the toolbar back arrow is hidden, which matches onBackPressed
        // refusing to leave in that mode.
        if (fromOutside) {
            imBack.setVisibility(View.GONE);
        } else {
            imBack.setVisibility(View.VISIBLE);
        }
        tvToolbar.setText(getString(Config.FUNCTION.JUNK_FILES.title));
        YoYo.with(Techniques.Flash).duration(2000).repeat(1000).playOn(tvCalculating);

        DensityUtils.setFileSizeText(0, mJunkScanView.getJunkSizeTv(), mJunkScanView.getJunkSizeTypeTv());
        adapter = new JunkExpandableAdapter(this, groupItems, new JunkFileHost(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setDivider(null);
        // With no groups yet, all three group spinners are shown; each add method hides its own
        // spinner when its group arrives.
        if (groupItems.size() == 0) {
            DensityUtils.setFileSizeText(0, mTvTotalCache, mTvType);
            mViewLoading.setVisibility(View.VISIBLE);
            mRotateloadingApks.show();
            mRotateloadingCache.show();
            mRotateloadingDownloadFiles.show();
            // A new scan is skipped when the controller reports both SCAN_FINISHED and still
            // scanning, or when the key is clean_now, since that path reuses finished results
            // further down.
            if (CleanController.getInstance().state == CleanJunkState.SCAN_FINISHED && CleanController.getInstance().isScanning()) {
                //do nothing
            } else if (!TextUtils.isEmpty(entryKey) && entryKey.equals("clean_now")) {
                //do nothing
            } else {
                mJunkScanView.setVisibility(View.VISIBLE);
                mJunkScanView.startScanAnimation();
                CleanController.getInstance().startScan();
            }

        } else {
            //group already loaded
            adapter.notifyDataSetChanged();
        }
        // Must be registered before the branches below, because a scan they start may post events
        // that only this subscriber handles.
        CleanMasterApp.eventBus.register(eventSubscriber);
        CleanController cleanJunkDoneStarter = CleanController.getInstance();
        // clean_now with finished results: the three stored groups are rebuilt and cleaning starts
        // without user input. If the scan is not finished, this falls through to the final else
        // branch.
        if (!TextUtils.isEmpty(entryKey) && entryKey.equals("clean_now") && cleanJunkDoneStarter.state == CleanJunkState.SCAN_FINISHED) {

            //show the three groups
            addCacheGroup(cleanJunkDoneStarter.cacheSize, cleanJunkDoneStarter.cacheItems);
            addApkGroup(cleanJunkDoneStarter.apkSize, cleanJunkDoneStarter.apkItems);
            addDownloadGroup(cleanJunkDoneStarter.downloadSize, cleanJunkDoneStarter.downloadItems);

            //clean now
            clickClean();
        } else if (!TextUtils.isEmpty(entryKey) && entryKey.equals("scan_clean")) {
            mJunkScanView.setVisibility(View.VISIBLE);
            mJunkScanView.startScanAnimation();
            if (cleanJunkDoneStarter.state == CleanJunkState.SCANNING) {
                //show the partial result
                if (cleanJunkDoneStarter.cacheItems != null) {
                    addCacheGroup(cleanJunkDoneStarter.cacheSize, cleanJunkDoneStarter.cacheItems);
                    scannedTotal += cleanJunkDoneStarter.cacheSize;
                }
                if (cleanJunkDoneStarter.apkItems != null) {
                    addApkGroup(cleanJunkDoneStarter.apkSize, cleanJunkDoneStarter.apkItems);
                    scannedTotal += cleanJunkDoneStarter.apkSize;
                }
                DensityUtils.setFileSizeText(scannedTotal, mJunkScanView.getJunkSizeTv(), mJunkScanView.getJunkSizeTypeTv());
            } else {
                //start a new scan
                cleanJunkDoneStarter.startScan();
            }
        } else {
            // Default entry: finished results are shown at once, partial results are shown while
            // scanning, and in any other state the list stays empty unless the earlier branch
            // started a scan.
            if (cleanJunkDoneStarter.state == CleanJunkState.SCAN_FINISHED) {
                addCacheGroup(cleanJunkDoneStarter.cacheSize, cleanJunkDoneStarter.cacheItems);
                addApkGroup(cleanJunkDoneStarter.apkSize, cleanJunkDoneStarter.apkItems);
                addDownloadGroup(cleanJunkDoneStarter.downloadSize, cleanJunkDoneStarter.downloadItems);
            } else if (cleanJunkDoneStarter.state == CleanJunkState.SCANNING) {
                //show the partial result
                if (cleanJunkDoneStarter.cacheItems != null) {
                    addCacheGroup(cleanJunkDoneStarter.cacheSize, cleanJunkDoneStarter.cacheItems);
                    scannedTotal += cleanJunkDoneStarter.cacheSize;
                }
                if (cleanJunkDoneStarter.apkItems != null) {
                    addApkGroup(cleanJunkDoneStarter.apkSize, cleanJunkDoneStarter.apkItems);
                    scannedTotal += cleanJunkDoneStarter.apkSize;
                }
                DensityUtils.setFileSizeText(scannedTotal, mJunkScanView.getJunkSizeTv(), mJunkScanView.getJunkSizeTypeTv());
            }
        }

        EventDispatcher.getInstance().dispatch(new HomeScanEvent());
        //register the close dialog receiver
        registerReceiver(closeDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public BroadcastReceiver closeDialogReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // While the screen is visible, a close-system-dialogs broadcast sends the user to the
            // main activity and closes this one.
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                if (!screenVisible) {
                    return;
                }
                startMainActivity(Config.FUNCTION.JUNK_FILES);
                finish();
                UmengAnalytics.reportEvent("result_video_from_home", null);
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes both registrations from onCreate; the event bus would otherwise keep this
        // destroyed activity reachable.
        CleanMasterApp.eventBus.unregister(eventSubscriber);
        unregisterReceiver(closeDialogReceiver);
    }

    /**
     * Adds the download group, unchecked by default, and then closes the scan phase: it recomputes
     * the total, shows the list or, with no groups at all, toasts and jumps to the result screen,
     * then sets scanDone.
     */
    public final void addDownloadGroup(long downloadSize, List<JunkFileItem> downloadItems) {
        if (downloadItems != null) {
            GroupItem groupItem = new GroupItem();
            groupItem.name = getString(R.string.downloader_files);
            groupItem.checked = false;
            groupItem.count = 0;
            groupItem.size = downloadSize;
            groupItem.items = downloadItems;
            groupItems.add(groupItem);
        }
        mRotateloadingDownloadFiles.hide();
        updateTotalSize();
        if (groupItems.size() != 0) {
            // Flips each group's expansion state instead of forcing it open: an expanded group
            // collapses, a collapsed one expands.
            for (int i = 0; i < groupItems.size(); i++) {
                if (mRecyclerView.isGroupExpanded(i)) {
                    mRecyclerView.collapseGroupWithAnimation(i);
                } else {
                    mRecyclerView.expandGroupWithAnimation(i);
                }
            }
            mRecyclerView.smoothScrollToPosition(0);
            YoYo.with(Techniques.FadeInUp).duration(1000).playOn(mRecyclerView);
            mTvNoJunk.setVisibility(View.GONE);
            mBtnCleanUp.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mBtnCleanUp.setVisibility(View.GONE);
            mTvNoJunk.setVisibility(View.VISIBLE);
            Toast.makeText(this, getString(R.string.no_junk), Toast.LENGTH_LONG).show();
            startResultScreen(Config.FUNCTION.JUNK_FILES);
            // With no groups, finish() is called, yet the UI updates below still run on the
            // finishing activity.
            finish();
        }
        tvCalculating.setVisibility(View.GONE);
        mViewLoading.setVisibility(View.GONE);
        avProgress.cancelAnimation();
        avProgress.setVisibility(View.INVISIBLE);
        junkImg.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.FadeIn).duration(1000).playOn(mTvTotalCache);
        YoYo.with(Techniques.FadeIn).duration(1000).playOn(mTvType);
        YoYo.with(Techniques.FadeOut).duration(1000).playOn(tvPkgName);
        // Set here, after the last group arrives, which is what first lets onBackPressed leave the
        // screen.
        scanDone = true;
        YoYo.with(Techniques.FadeOut).duration(1000).playOn(mJunkScanView);
        mJunkScanView.imScanning.clearAnimation();
        // Hides the scan view after 1000 ms so the 1000 ms fade-out can finish first, although
        // visibility is set to GONE right away on the next line.
        new Handler().postDelayed(() -> mJunkScanView.hide(), 1000L);
        mJunkScanView.setVisibility(View.GONE);
    }

    /**
     * The header total is set to the cache size alone, before updateTotalSize later replaces it
     * with the sum of checked items.
     */
    public final void addCacheGroup(long cacheSize, List<JunkFileItem> cacheItems) {
        DensityUtils.setFileSizeText(cacheSize, mTvTotalCache, mTvType);
        if (cacheItems != null) {
            GroupItem groupItem = new GroupItem();
            groupItem.name = getString(R.string.system_cache);
            groupItem.size = cacheSize;
            // Cache and APK groups start checked and the download group starts unchecked; count is
            // 1 only for the cache group.
            groupItem.checked = true;
            groupItem.count = 1;
            groupItem.items = cacheItems;
            groupItems.add(groupItem);
        }
        mRotateloadingCache.hide();
    }


    public final void addApkGroup(long apkSize, List<JunkFileItem> apkItems) {
        if (apkItems != null) {
            GroupItem groupItem = new GroupItem();
            groupItem.name = getString(R.string.obsolete_apk);
            groupItem.checked = true;
            groupItem.count = 0;
            groupItem.size = apkSize;
            groupItem.items = apkItems;
            groupItems.add(groupItem);
        }
        mRotateloadingApks.hide();
    }




    public Object eventSubscriber = new EventSubscriber();

    // A public class: EventBus invokes its methods by reflection, which a JVM refuses for an anonymous class.
    public class EventSubscriber {
        /**
         * Adds the entry's timestamp field to the running scan total; a null event is ignored.
         */
        public void onEventMainThread(TimedEntry entry) {
            if (entry == null) {
                return;
            }
            scannedTotal += entry.timestamp;
            DensityUtils.setFileSizeText(scannedTotal, mJunkScanView.getJunkSizeTv(), mJunkScanView.getJunkSizeTypeTv());
        }

        public void onEventMainThread(KeyTag event) {
            if (event == null) {
                return;
            }
            // Limits package-name updates to one per 50 ms; for example, after an update at 1000
            // ms an event at 1030 ms is dropped and one at 1060 ms is shown. The clock resets only
            // when a non-empty name is displayed.
            if (System.currentTimeMillis() - lastUpdateMillis < 50L) {
                return;
            }
            String pkgName = event.value;
            if (!TextUtils.isEmpty(pkgName)) {
                tvPkgName.setText(pkgName);
                mJunkScanView.setContent(getString(R.string.scaning) + pkgName);
                lastUpdateMillis = System.currentTimeMillis();
            }
        }

        /**
         * Each summary type maps to one group: JunkSummaryHolder to cache, JunkSummary to APKs and
         * ScanSummary to downloads, each carrying its size in the timestamp field.
         */
        public void onEventMainThread(final JunkSummaryHolder junkCacheItems) {
            if (junkCacheItems == null) {
                return;
            }
            showCacheGroup(JunkFileActivity.this, junkCacheItems.timestamp, junkCacheItems.junkItems);
        }

        public void onEventMainThread(JunkSummary scanSummary) {
            if (scanSummary == null) {
                return;
            }
            showApkGroup(JunkFileActivity.this, scanSummary.timestamp, scanSummary.junkItems);
        }

        public void onEventMainThread(ScanSummary dumpSummary) {
            if (dumpSummary == null) {
                return;
            }
            showDownloadGroup(JunkFileActivity.this, dumpSummary.timestamp, dumpSummary.junkItems);
            // Only after the download group is added, and the scan phase has ended, does
            // scan_clean trigger cleaning.
            if (!TextUtils.isEmpty(entryKey) && entryKey.equals("scan_clean")) {
                clickClean();
            }
        }

        public void onEventMainThread(Marker marker) {
            if (marker == null) {
                return;
            }

            if (finishAfterClean) {
                startResultScreen(Config.FUNCTION.JUNK_FILES);
                finish();
            }
        }
    }


    /**
     * Static forwarders used by the inner subscriber, which passes the outer instance explicitly.
     */
    public static void showDownloadGroup(JunkFileActivity activity, long downloadSize, List<JunkFileItem> downloadItems) {
        activity.addDownloadGroup(downloadSize, downloadItems);
    }

    public static void showApkGroup(JunkFileActivity activity, long apkSize, List<JunkFileItem> apkItems) {
        activity.addApkGroup(apkSize, apkItems);

    }

    public static void showCacheGroup(JunkFileActivity activity, long cacheSize, List<JunkFileItem> cacheItems) {
        activity.addCacheGroup(cacheSize, cacheItems);

    }

}
