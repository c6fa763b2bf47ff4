/*
 * Runs as a long-lived Android service that keeps a foreground notification with shortcut buttons,
 * registers broadcast receivers at runtime, and reschedules feature alarms and the app lock
 * watcher when it is created. onCreate and onStartCommand both call startForegroundNotification,
 * and the static instance and notificationCancelled flags decide whether that call rebuilds
 * anything. A tap on a notification button reaches clickReceiver, which opens the matching screen
 * unless it is already on top. onDestroy unregisters everything, and onDestroy or onTaskRemoved
 * may schedule a repeat-service alarm one second later.
 */
package com.belnevio.wifi.service;

import app.system.schedule.base.alarm.AlarmScheduler;
import app.util.DensityUtils;
import app.util.AppSettings;
import app.ram.timing.RamPopupManager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.belnevio.wifi.CleanMasterApp;
import com.belnevio.wifi.R;
import com.belnevio.wifi.lock.model.CommLockInfoManager;
import com.belnevio.wifi.lock.service.LockService;
import com.belnevio.wifi.receiver.AlarmReceiver;
import com.belnevio.wifi.receiver.BatteryStatusReceiver;
import com.belnevio.wifi.receiver.PackageRecerver;
import com.belnevio.wifi.receiver.UserActionReceiver;
import com.belnevio.wifi.screen.cleanNotification.NotificationCleanActivity;
import com.belnevio.wifi.screen.junkfile.JunkFileActivity;
import com.belnevio.wifi.screen.locker.InfoLockerActivity;
import com.belnevio.wifi.screen.main.MainActivity;
import com.belnevio.wifi.screen.phoneboost.PhoneBoostActivity;
import com.belnevio.wifi.screen.splash.SplashActivity;
import com.belnevio.wifi.utils.Config;

import app.channel.ChannelHelper;
import app.lock.module.core.util.PatternStorage;
import app.log.LogUtils;
import analytics.UmengAnalytics;
import notification.NotificationHelper;

import defpackage.ScreenMonitor;

import java.util.HashMap;
import java.util.Random;

public class ServiceManager extends Service implements ScreenMonitor.Callback {

	/**
	 * Set only by startForegroundNotification and cleared in onDestroy, so it also guards the
	 * notification setup to run once per live service, and again once the switch is back on after
	 * cancelNotification removed it.
	 */
	public static ServiceManager instance;

	/**
	 * Set by cancelNotification and cleared when the notification is rebuilt. Together with
	 * AppSettings.isNotificationAllowed, it lets startForegroundNotification run again on a live
	 * instance.
	 */
	public boolean notificationCancelled = false;

	/**
	 * Starts true, but startForegroundNotification sets it false. onDestroy schedules the restart
	 * alarm only while it is still true.
	 */
	public boolean shouldRepeatService = true;

	/**
	 * A null field means that receiver is not registered. onStartCommand registers each one only
	 * while it is null, and onDestroy unregisters it and nulls it. Repeated start commands
	 * therefore never register a receiver twice.
	 */
	public UserActionReceiver     userActionReceiver;
	public BatteryStatusReceiver  batteryStatusReceiver;
	public PackageRecerver        packageReceiver;
	public AlarmReceiver          alarmReceiver;

	/**
	 * Only the unregistered receiver built in the constructor uses this handler, to post its
	 * delayed check onto the main thread.
	 */
	public Handler          mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Makes service_start_monitor report once per service object, on the first timer callback.
	 */
	public boolean monitorStarted = false;

	/**
	 * Assigned only on API 26 and above, inside startForegroundNotification. On older versions it
	 * stays null, so cancelNotification does nothing there.
	 */
	public NotificationManager notificationManager;

	@Override
	public void onCreate() {
		super.onCreate();

		// Also called from onStartCommand. The instance check makes the second call do nothing
		// unless the notification was cancelled and is allowed again.
		startForegroundNotification();

		// Each of these three blocks runs only when its stored time is nonzero, and 0 is the
		// default for a missing key. The chosen delay is saved through AppSettings before the
		// alarm is scheduled.
		if (AppSettings.preferences.getLong("time alarm phone boost", 0L) != 0L) {
			// The delay is a whole number of minutes from 0 to 29, in milliseconds. For example,
			// nextInt returning 7 gives 1000*60*7 = 420000 ms. The largest value, 1740000, still
			// fits in an int.
			long delay = 1000 * 60 * (new Random().nextInt(30));
			AppSettings.setPhoneBoostAlarmDelay(delay);
			AlarmScheduler.schedule(
					this,
					"alarm phone boost", delay);
		}
		if (AppSettings.preferences.getLong("time alarm cpu cooller", 0L) != 0L) {
			long delay = 1000 * 60 * (new Random().nextInt(30));
			AppSettings.setCpuCoolerAlarmDelay(delay);
			AlarmScheduler.schedule(
					this,
					"alarm cpu cooler", delay);
		}
		if (AppSettings.preferences.getLong("time alarm battery save", 0L) != 0L) {
			long delay = 1000 * 60 * (new Random().nextInt(30));
			AppSettings.setBatterySaveAlarmDelay(delay);
			AlarmScheduler.schedule(
					this,
					"alarm battery save", delay);
		}

		if (AppSettings.getJunkFileAlarmTime() != 0) {
			AlarmScheduler.schedule(this,
					"alarm junk file",
					DensityUtils.getRandomInterval(true));
		}

		// After a restart nothing else starts the app lock's watcher: it runs while a pattern
		// guards at least one locked app.
		if (new PatternStorage(this).isPatternSet() && new CommLockInfoManager(this).hasLocked()) {
			startService(new Intent(this, LockService.class));
		}

		// The matching removal from ScreenMonitor's callbacks happens in onDestroy. Without it,
		// the shared monitor would keep calling a destroyed service.
		ScreenMonitor.getInstance().addCallback(this);

		UmengAnalytics.reportEvent("service_start", null);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		startForegroundNotification();
		if (userActionReceiver == null) {
			userActionReceiver = new UserActionReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
			filter.addAction(Intent.ACTION_USER_PRESENT);
			filter.addAction(InfoLockerActivity.USER_PRESENT_ACTION);
			registerReceiver(userActionReceiver, filter);
		}
		if (batteryStatusReceiver == null) {
			batteryStatusReceiver = new BatteryStatusReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_SCREEN_OFF);
			filter.addAction(Intent.ACTION_SCREEN_ON);
			filter.addAction(Intent.ACTION_POWER_CONNECTED);
			filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
			filter.addAction(Intent.ACTION_BATTERY_LOW);
			filter.addAction(Intent.ACTION_BATTERY_CHANGED);
			registerReceiver(batteryStatusReceiver, filter);
		}
		if (packageReceiver == null) {
			packageReceiver = new PackageRecerver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_PACKAGE_ADDED);
			filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
			filter.addDataScheme("package");
			registerReceiver(packageReceiver, filter);
		}
		if (alarmReceiver == null) {
			alarmReceiver = new AlarmReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.app.action.alarmmanager");
			registerReceiver(alarmReceiver, filter);
		}
		UmengAnalytics.reportEvent("service_onstartcommand", null);
		// START_STICKY asks the system to recreate the service after it is killed, and may pass a
		// null intent then. The intent is never read here, so that case is handled.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// clickReceiver is registered only inside startForegroundNotification. unregisterReceiver
		// throws IllegalArgumentException for an unregistered receiver, so the exception is
		// swallowed.
		try {
			unregisterReceiver(clickReceiver);
		} catch (Exception e) {
		}

		if (userActionReceiver != null) {
			unregisterReceiver(userActionReceiver);
			userActionReceiver = null;
		}
		if (batteryStatusReceiver != null) {
			unregisterReceiver(batteryStatusReceiver);
			batteryStatusReceiver = null;
		}
		if (packageReceiver != null) {
			unregisterReceiver(packageReceiver);
			packageReceiver = null;
		}
		if (alarmReceiver != null) {
			unregisterReceiver(alarmReceiver);
			alarmReceiver = null;
		}

		// Clearing the static reference lets the next service object run the full notification
		// setup again.
		instance = null;
		ScreenMonitor.getInstance().callbacks.remove(this);

		// The restart alarm fires after 1000 ms. It is scheduled only if
		// startForegroundNotification never reset the flag during this instance's life.
		if (shouldRepeatService) {
			AlarmScheduler.schedule(this,
					"action_repeat_service", 1000L);
		}

		UmengAnalytics.reportEvent("service_ondestroy", null);
	}

	/**
	 * Runs when the app's task is removed from recents. It schedules the same restart alarm as
	 * onDestroy, but without checking shouldRepeatService.
	 */
	@Override public void onTaskRemoved(Intent rootIntent) {
		// auto start
		AlarmScheduler.schedule(this,
				"action_repeat_service", 1000L);
		super.onTaskRemoved(rootIntent);
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service is only started.
		return null;
	}

	/**
	 * The screenOn argument is ignored; only the first call has any effect.
	 */
	@Override public void onScreenMonitorTimer(boolean screenOn) {
		if (!monitorStarted) {
			UmengAnalytics.reportEvent("service_start_monitor", null);
			monitorStarted = true;
		}
	}

	@Override public void onScreenStatusChanged(boolean on) {
		// The info locker is relaunched only when the screen turns on and ChannelHelper.isWlk2
		// returns false. Each launch is reported as show_info_locker.
		if (!ChannelHelper.isWlk2()) {
			if (on) {
				InfoLockerActivity.relaunchSelf();
				UmengAnalytics.reportEvent("show_info_locker", null);
			}
		}
	}

	public ServiceManager() {
		// Built but never registered.
		new BroadcastReceiver() {
			public String reasonKey = "reason";

			@Override public void onReceive(Context context, Intent intent) {
				String intentAction = intent.getAction();

				if (intentAction.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
					String reason = intent.getStringExtra(reasonKey);
					if (RamPopupManager.getInstance().shouldShowRamPopup(true, false)) {
						RamPopupManager.getInstance().showRamPopup();
					}
					LogUtils.info("ServiceManager", "Splash ACTION_CLOSE_SYSTEM_DIALOGS intent: " + reason);
					HashMap<String, Object> map = new HashMap<>();
					// Both a missing and an empty reason are reported as the literal string
					// "null". This keeps the home_reason key present in every service_home event.
					if (!TextUtils.isEmpty(reason)) {
						map.put("home_reason", reason);
					} else {
						map.put("home_reason", "null");
					}
					UmengAnalytics.reportEvent("service_home", map);
				} else if (intentAction.equals(Intent.ACTION_USER_PRESENT) || intentAction.equals(InfoLockerActivity.USER_PRESENT_ACTION)) {
					// The RAM popup check runs 500 ms later on the main thread rather than inside
					// onReceive.
					mainHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (RamPopupManager.getInstance().shouldShowRamPopup(true, false)) {
								RamPopupManager.getInstance().showRamPopup();
							}
							LogUtils.info("ServiceManager", "action user present check");
						}
					}, 500L);

				}
			}
		};
	}

	public final void startForegroundNotification() {
		// Because && binds tighter than ||, this reads as instance == null ||
		// (notificationCancelled && allowed). For example, on a live instance whose notification
		// was cancelled, the body reruns once the setting allows notifications again. Otherwise it
		// does nothing.
		if (instance == null || notificationCancelled && AppSettings.isNotificationAllowed()) {
			notificationCancelled = false;
			shouldRepeatService = false;
			instance = this;
			// The same "1000" is the channel id and, through Integer.valueOf, the notification id
			// 1000. cancelNotification relies on both of these values.
			final String CHANNELID = "1000";
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				CharSequence name = getString(R.string.app_name);
				// On API 26 and above, channel importance LOW governs the alert behaviour. The
				// builder's PRIORITY_MAX and null sound only take effect below that version.
				int importance = NotificationManager.IMPORTANCE_LOW;
				notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				NotificationChannel notificationChannel = new NotificationChannel(CHANNELID, name, importance);
				notificationManager.createNotificationChannel(notificationChannel);
			}
			RemoteViews contentView = new RemoteViews(this.getPackageName(),
					R.layout.layout_notification_manager);
			// Each button gets its own PendingIntent, keyed by its view id. clickReceiver switches
			// on these same view ids, which it reads from the extra_click_button extra.
			contentView.setOnClickPendingIntent(R.id.ll_text, NotificationHelper.getInstance().createClickIntent(this, R.id.ll_text));
			contentView.setOnClickPendingIntent(R.id.ll_cleanup, NotificationHelper.getInstance().createClickIntent(this, R.id.ll_cleanup));
			contentView.setOnClickPendingIntent(R.id.ll_boost, NotificationHelper.getInstance().createClickIntent(this, R.id.ll_boost));
			contentView.setOnClickPendingIntent(R.id.ll_cooldown, NotificationHelper.getInstance().createClickIntent(this, R.id.ll_cooldown));
			contentView.setOnClickPendingIntent(R.id.ll_pin, NotificationHelper.getInstance().createClickIntent(this, R.id.ll_pin));
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com_belnevio_wifi_acction_click_notification");
			// Unregistering first means a rebuild does not register clickReceiver twice. On the
			// first run it is not registered yet, so the exception is ignored.
			try {
				unregisterReceiver(clickReceiver);
			} catch (Exception e) {
			}
			registerReceiver(clickReceiver, intentFilter);
			NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNELID)
					.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
					.setSmallIcon(R.mipmap.logo_tzl)
					.setCustomContentView(contentView)
					.setSound(null)
					.setPriority(NotificationCompat.PRIORITY_MAX);

			// The notification id 1000 comes from CHANNELID.
			startForeground(Integer.valueOf(CHANNELID), builder.build());
			// The service always enters the foreground with its notification first. It then
			// withdraws the notification at once if the user setting disallows it, which sets
			// notificationCancelled so a later call can rebuild it.
			if (!AppSettings.isNotificationAllowed()) {
				cancelNotification();
			}
		}
	}

	public void cancelNotification() {
		if (notificationManager != null) {
			final String CHANNELID = "1000";
			// the channel of a foreground service's notification can't be deleted
			stopForeground(true);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				notificationManager.deleteNotificationChannel(CHANNELID);
			}
			// The id 1000 matches the one passed to startForeground.
			notificationManager.cancel(1000);
			notificationCancelled = true;
		}
	}

	/**
	 * Created with the service object, but registered only inside startForegroundNotification. Its
	 * filter action is the one built there.
	 */
	public BroadcastReceiver clickReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			Config.FUNCTION function = null;
			boolean shouldBringToForeground = false;

			// A missing extra gives -1, which matches no case. The function then stays null and
			// shouldBringToForeground stays false, so the app opens without a function extra.
			int clickedButton = intent.getIntExtra("extra_click_button", -1);
			switch (clickedButton) {
				case R.id.ll_cleanup:
					shouldBringToForeground = CleanMasterApp.instance.getTopActivity() instanceof JunkFileActivity;
					function = Config.FUNCTION.JUNK_FILES;
					break;
				case R.id.ll_boost:
					shouldBringToForeground = CleanMasterApp.instance.getTopActivity() instanceof PhoneBoostActivity;
					function = Config.FUNCTION.PHONE_BOOST;
					break;
				case R.id.ll_pin:
					// The pin and cooldown buttons both check for PhoneBoostActivity on top, just
					// as the boost button does.
					shouldBringToForeground = CleanMasterApp.instance.getTopActivity() instanceof PhoneBoostActivity;
					function = Config.FUNCTION.POWER_SAVING;
					break;
				case R.id.ll_cooldown:
					shouldBringToForeground = CleanMasterApp.instance.getTopActivity() instanceof PhoneBoostActivity;
					function = Config.FUNCTION.CPU_COOLER;
					break;
				case R.id.tv_clean_spam:
					shouldBringToForeground = CleanMasterApp.instance.getTopActivity() instanceof NotificationCleanActivity;
					function = Config.FUNCTION.NOTIFICATION_MANAGER;
					break;
				case R.id.ll_text:
					shouldBringToForeground = CleanMasterApp.instance.getTopActivity() instanceof MainActivity;
					break;
			}
			// A new activity is started unless the app is in the foreground and the matching
			// screen is already on top. For example, tapping boost while PhoneBoostActivity is
			// showing starts nothing and only closes the shade. The app opens through MainActivity
			// when it is in the foreground and through SplashActivity otherwise.
			if (!CleanMasterApp.appInForeground || !shouldBringToForeground) {
				Intent openIntent = CleanMasterApp.appInForeground ? new Intent(ServiceManager.this, MainActivity.class) : new Intent(ServiceManager.this, SplashActivity.class);
				// FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's
				// non-activity context. CLEAR_TOP reuses an existing instance of the target
				// activity and removes any activities above it.
				openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				if (function != null) {
					openIntent.putExtra("data open function", function.id);
				}
				ServiceManager.this.startActivity(openIntent);
			}
			// Broadcasting ACTION_CLOSE_SYSTEM_DIALOGS collapses the notification shade after the
			// tap, whether or not an activity was started.
			Intent close = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
			context.sendBroadcast(close);
		}
	};
}
