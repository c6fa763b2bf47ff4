/*
 * Static helpers for install-age checks against the stored start time and AB-test type lookup. The
 * main process reads the type from preferences, and other processes query a content provider.
 * Further helpers cover status bar sizing and transparency, app icon rendering, package whitelist
 * lookup, MD5 hex hashing, file-size formatting and delay generation. Many read the global context
 * from LitePalApplication or preferences from AppSettings, so both must be ready before these are
 * called. The class has no fields, so the methods share no state of their own.
 */
package app.util;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.belnevio.wifi.utils.GetABTestTypeProvider;
import com.belnevio.wifi.R;
import com.wolike.ads.ProcessHolder;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.litepal.LitePalApplication;

import app.log.LogUtils;

public class DensityUtils {

     /**
      * Builds a fresh four-color array on each call, in the order red, blue, yellow, green.
      */
     public static int[] getIndicatorColors(Context context){ return new int[]{
            context.getResources().getColor(R.color.red),
                    context.getResources().getColor(R.color.blue),
                    context.getResources().getColor(R.color.yellow),
                    context.getResources().getColor(R.color.green)
    };
  }

    /**
     * Returns true while fewer than 86,400,000 ms (24 hours) have passed since the stored start
     * time. A start time in the future also gives true, because the difference is then negative.
     */
    public static boolean isWithinOneDayOfStart(){
        long creationTime = AppSettings.getStartTime();
        long now = System.currentTimeMillis();

        return now - creationTime < 86400*1000;
    }

    /**
     * Compares year, month and day of month in the default time zone through the Date getters. So
     * 23:59 and 00:01 on the next day count as different days, even though they are only two
     * minutes apart.
     */
    public static boolean isSameDay() {
        long creationTime = AppSettings.getStartTime();
        long now = System.currentTimeMillis();
        Date createDate = new Date(creationTime);
        Date nowData = new Date(now);
        return (createDate.getYear() == nowData.getYear() && createDate.getMonth() == nowData.getMonth() &&
                createDate.getDate() == nowData.getDate());
    }

    /**
     * If the keyguard service is unavailable, this reports false, which is the same as unlocked.
     */
    public static boolean isKeyguardLocked() {
        KeyguardManager keyguardManager = (KeyguardManager) LitePalApplication.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager != null)
            return keyguardManager.isKeyguardLocked();
        return false;
    }

    /**
     * Looks up the platform status_bar_height dimension by name; getIdentifier returns 0 when no
     * such resource exists, and then the height stays 0.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * The main process reads the cached preference. Other processes query the AB-test provider and
     * take column 0 of the first row. A null cursor, no rows or any exception gives an empty
     * string.
     */
    public static String getAbTestType() {
        if(ProcessHolder.IS_MAIN){
            return getCachedAbTestUserType();
        }
        String abTestType = null;
        try {
            Context context = LitePalApplication.getContext();

            Cursor cursor = context.getContentResolver().query(GetABTestTypeProvider.CONTENT_URI, null,
                    null, null, null);
            if (cursor == null) {

                return "";
            }
            if (cursor.moveToFirst()) {
                abTestType = cursor.getString(0);
                LogUtils.info("ABTest", "ab test type: " + abTestType);
            } else {
                abTestType = "";
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return abTestType;
    }



    /**
     * If the package lookup throws, for example because the package is not installed, the
     * exception is swallowed and the bundled uninstall icon is rendered instead.
     */
    public static Bitmap getAppIcon(Context context, String packageName) {

        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
        }
        if (applicationInfo != null) {
            return drawableToBitmap(context,
                    applicationInfo.loadIcon(context.getPackageManager()));
        }
        return drawableToBitmap(context, context.getResources().getDrawable(R.drawable.ic_app_uninstall));
    }

    /**
     * Synchronized on the class. A missing value and an empty value both map to an empty string,
     * so this never returns null.
     */
    public static synchronized String getCachedAbTestUserType() {
        String abTestType = AppSettings.prefs.getString("ab_test_user_type", null);
        if (!TextUtils.isEmpty(abTestType)) {
            LogUtils.debug("ABTest", "ABTest type not empty: " + abTestType);
            return abTestType;
        }
        return "";
    }


    /**
     * Returns the height only if it falls in the requested band. With the flag set, only heights
     * above 88 px count; otherwise only heights of 88 px or less. For example, 96 px gives 96 with
     * true and 0 with false.
     */
    public static int getStatusBarHeightFiltered(Context context, boolean greaterThanSDK22) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }

        if (greaterThanSDK22) {


            return result > 88 ? result : 0;
        } else {
            return result <= 88 ? result : 0;
        }
    }


    /**
     * On API 21 and later, lets content draw behind both system bars by setting layout-fullscreen
     * and layout-stable flags and making both bars transparent. The activity must be an
     * AppCompatActivity, or the cast throws ClassCastException.
     */
    public static void setTransparentStatusBar(FragmentActivity context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = context.getWindow();
            window.setNavigationBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            Window win = ((AppCompatActivity) context).getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // The translucent-status flag must be cleared for setStatusBarColor to take effect.
            winParams.flags &= ~bits;
            win.setAttributes(winParams);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }


    /**
     * Counts an app as user-installed only if neither the system flag nor the updated-system flag
     * is set, so updated system apps count as system apps.
     */
    public static boolean isUserApp(ApplicationInfo pInfo) {
        return (pInfo.flags & (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP |
                ApplicationInfo.FLAG_SYSTEM)) == 0;
    }

    /**
     * Starts at once; ArgbEvaluator blends each color channel separately, and each frame's value
     * goes to a ViewColorUpdateListener for the view.
     */
    public static void animateColor(int startColor, int endColor, long duration, View view) {
        ValueAnimator colorAnimation = new ValueAnimator();
        colorAnimation.setIntValues(startColor, endColor);
        colorAnimation.setEvaluator(new ArgbEvaluator());
        colorAnimation.addUpdateListener(new ViewColorUpdateListener(view));
        colorAnimation.setDuration(duration);

        colorAnimation.start();
    }

      /**
       * The whitelist is a JSON string array stored under the whitelist key. A missing key returns
       * false, and matching uses exact string equality.
       */
      public static boolean isInWhitelist(Context context, String packageName) {
        List<String> whitlist = null;
        if (AppSettings.prefs.contains("whitelist")) {
            String json = AppSettings.prefs.getString("whitelist", null);
            String[] list = AppSettings.gson.fromJson(json, String[].class);
            whitlist = new ArrayList<>(Arrays.asList(list));
        } else {
            return false;
        }
        if (whitlist != null) {
            for (String pkg : whitlist) {
                if (pkg.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            // String.getBytes() uses the platform default charset, so non-ASCII input hashes by
            // that encoding.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            BigInteger mm = new BigInteger(1, messageDigest);
            String hexMd5 = mm.toString(16);
            StringBuilder md5 = new StringBuilder(hexMd5);
            // Signum 1 keeps the number non-negative, but toString(16) drops leading zeros. The
            // loop pads back to 32 hex characters, so a digest starting with byte 0x0a does not
            // come out 31 characters long.
            while (md5.length() < 32) {
                md5.insert(0, "0");
            }
            return md5.toString();
        } catch (NoSuchAlgorithmException e) {
            // Wraps the checked exception as unchecked, so callers need no try/catch.
            throw new RuntimeException(e);
        }

    }

    /**
     * Does nothing for a null activity or when no view has focus, because the window token comes
     * from the focused view.
     */
    public static void hideKeyboard(@Nullable Activity act) {
        if (act != null) {
            View view = act.getCurrentFocus();

            if (view != null) {
                InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Scales intrinsic size by screen density, so a 48×48 drawable at density 3.0 becomes 144×144
     * px. Non-opaque drawables get ARGB_8888 to keep alpha; opaque ones use RGB_565, which takes
     * half the memory.
     */
    public static Bitmap drawableToBitmap(Context context, Drawable drawable) {
        if (drawable == null) return null;
        float dimen = context.getResources().getDisplayMetrics().density;
        int width = (int) (drawable.getIntrinsicWidth() * dimen);
        int height = (int) (drawable.getIntrinsicHeight() * dimen);
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }



    /**
     * The unit comes from floor(log1024(size)). For example, 1536 gives 1.06, truncated to 1, and
     * 1536/1024 = 1.5 becomes "1.5 KB"; the pattern keeps at most one decimal. A non-positive size
     * gives an empty string.
     */
    public static String formatFileSize(long size) {
        if (size <= 0) return "";
        String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Uses the same unit choice as formatFileSize but writes the number and the unit to two views.
     * For example, 5,242,880 shows "5" and "MB"; a non-positive size shows "0.0" and "MB".
     */
    public static void setFileSizeText(long size, TextView sizeTxt, TextView unitTxt) {
        if(size <= 0){
            sizeTxt.setText(String.valueOf(0.0));
            unitTxt.setText("MB");
            return;
        }
        String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        sizeTxt.setText(String.valueOf(
                new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups))
                ));
        unitTxt.setText(units[digitGroups]);
    }

    /**
     * With true, returns a whole number of minutes from 0 to 29 in ms (0 to 1,740,000). Otherwise
     * returns the stored interval in days converted to ms, computed in long because intervalDays
     * is long.
     */
    public static long getRandomInterval(boolean fromInterval) {
        if (fromInterval) {
            return new Random().nextInt(30) * 60 * 1000;
        } else {
            long intervalDays = AppSettings.getIntervalDays();
            return intervalDays * 24 * 3600 * 1000;
        }
    }

    public static int dpToPx(float dp) {
        float density = LitePalApplication.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, so 10 dp at density 2.625
        // gives 26.25 + 0.5, which truncates to 26.
        return (int) (dp * density + 0.5f);
    }

}
