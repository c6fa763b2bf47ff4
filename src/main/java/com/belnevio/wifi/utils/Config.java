/*
 * Describes each feature once as a FUNCTION constant that carries its numeric id and resource ids.
 * The constants are grouped into fixed, ordered arrays for the lists that show them. Code that
 * receives an id turns it back into a constant with fromId, which scans values() in declaration
 * order. Constants built with the four-argument constructor have no dialog: their dialog text,
 * color and button fields are 0, and their guide icon is the plain icon.
 */
package com.belnevio.wifi.utils;

import com.belnevio.wifi.R;

import java.util.Arrays;
import java.util.List;

/**
 * The function table. Each function's id (its ordinal + 1) goes into intents, and 0 means none.
 */
public class Config {

    public enum FUNCTION {
        /**
         * The ten-argument form adds the guide icon and the dialog texts. dialogTitleColor is a
         * packed ARGB int whose high byte 0xff makes it fully opaque.
         */
        JUNK_FILES(1, R.string.fn_title_junk, R.string.fn_result_junk, R.drawable.ic_fn_junk, R.drawable.ic_fn_junk_guide,
                R.string.fn_dialog_title_junk, 0xffeb9065, R.string.fn_dialog_detail_junk, R.string.fn_dialog_btn_junk, R.drawable.bg_fn_btn_junk),
        CPU_COOLER(2, R.string.fn_title_cpu, R.string.fn_result_cpu, R.drawable.ic_fn_cpu, R.drawable.ic_fn_cpu_guide,
                R.string.fn_dialog_title_cpu, 0xff00d8b0, R.string.fn_dialog_detail_cpu, R.string.fn_dialog_btn_cpu, R.drawable.bg_fn_btn_cpu),
        PHONE_BOOST(3, R.string.fn_title_boost, R.string.fn_result_boost, R.drawable.ic_fn_boost, R.drawable.ic_fn_boost_guide,
                R.string.fn_dialog_title_boost, 0xff77d872, R.string.fn_dialog_detail_boost, R.string.fn_dialog_btn_boost, R.drawable.bg_fn_btn_boost),
        ANTIVIRUS(4, R.string.fn_title_antivirus, R.string.fn_result_antivirus, R.drawable.ic_fn_antivirus),
        POWER_SAVING(5, R.string.fn_title_power, R.string.fn_result_power, R.drawable.ic_fn_power, R.drawable.ic_fn_power_guide,
                R.string.fn_dialog_title_power, 0xffe2554d, R.string.fn_dialog_detail_power, R.string.fn_dialog_btn_power, R.drawable.bg_fn_btn_power),
        GAME_BOOST(6, R.string.fn_title_game, R.string.fn_result_game, R.drawable.ic_fn_game),
        APP_LOCK(7, R.string.fn_title_lock, R.string.fn_result_lock, R.drawable.ic_fn_lock),
        SMART_CHARGE(8, R.string.fn_title_charge, R.string.fn_result_charge, R.drawable.ic_fn_charge),
        MAIN(9, R.string.app_name, R.string.app_name, R.drawable.ic_fn_main),
        APP_MANAGER(10, R.string.fn_title_app_manager, R.string.fn_result_app_manager, R.drawable.ic_fn_app_manager),
        /**
         * GAME_BOOSTER reuses GAME_BOOST's title, result and icon but has its own id, 11, so only
         * the id tells the two apart.
         */
        GAME_BOOSTER(11, R.string.fn_title_game, R.string.fn_result_game, R.drawable.ic_fn_game),
        NOTIFICATION_MANAGER(12, R.string.fn_title_notification, R.string.fn_result_notification, R.drawable.ic_fn_notification),
        /**
         * WIFI_SPEED passes ic_fn_wifi as its guide icon as well, so its guide and plain icons are
         * the same image.
         */
        WIFI_SPEED(13, R.string.fn_title_wifi, R.string.fn_result_wifi, R.drawable.ic_fn_wifi, R.drawable.ic_fn_wifi,
                R.string.fn_dialog_title_wifi, 0xff4ea0f8, R.string.fn_dialog_detail_wifi, R.string.fn_dialog_btn_wifi, R.drawable.bg_fn_btn_wifi),
        DEEP_CLEAN(14, R.string.fn_title_deep_clean, R.string.fn_result_deep_clean, R.drawable.ic_fn_deep_clean),
        NET_DETECTION(15, R.string.fn_title_net_detection, R.string.fn_result_net_detection, R.drawable.ic_fn_net_detection),
        NET_SURVERY_SPEED(16, R.string.fn_title_speed_test, R.string.fn_result_speed_test, R.drawable.ic_fn_speed_test);

        /**
         * Ids run from 1 to 16 with no gaps. They must stay unique, because fromId returns the
         * first match and 0 is reserved to mean no function.
         */
        public final int id;
        public final int title;
        public final int titleResult;
        // doneImg and dialogBg show the function's icon.
        public final int icon;
        public final int doneImg;
        public final int guideIcon;
        public final int dialogBg;
        public final int dialogTitle;
        public final int dialogTitleColor;
        public final int dialogDetail;
        public final int dialogBtn;
        public final int dialogBtnBg;

        /**
         * A resource id of 0 is never a valid resource, so any of the five dialog fields read from
         * a short-form constant points at nothing. Only long-form constants belong in
         * DIALOG_FUNCTIONS.
         */
        FUNCTION(int id, int title, int titleResult, int icon) {
            this(id, title, titleResult, icon, icon, 0, 0, 0, 0, 0);
        }

        FUNCTION(int id, int title, int titleResult, int icon, int guideIcon,
                 int dialogTitle, int dialogTitleColor, int dialogDetail, int dialogBtn, int dialogBtnBg) {
            this.id = id;
            this.title = title;
            this.titleResult = titleResult;
            this.icon = icon;
            this.doneImg = icon;
            this.guideIcon = guideIcon;
            this.dialogBg = icon;
            this.dialogTitle = dialogTitle;
            this.dialogTitleColor = dialogTitleColor;
            this.dialogDetail = dialogDetail;
            this.dialogBtn = dialogBtn;
            this.dialogBtnBg = dialogBtnBg;
        }
    }

    public enum TYPE_DISPLAY_ADAPTER {
        HORIZOLTAL, VERTICAL
    }

    // The home strip, in the item order FragmentHome.setItemHighlight expects.
    public static final List<FUNCTION> functionList = Arrays.asList(
            FUNCTION.PHONE_BOOST, FUNCTION.JUNK_FILES, FUNCTION.CPU_COOLER, FUNCTION.POWER_SAVING);

    // Candidates for the home guide, first match wins.
    public static final FUNCTION[] functions = {
            FUNCTION.WIFI_SPEED, FUNCTION.PHONE_BOOST, FUNCTION.JUNK_FILES, FUNCTION.CPU_COOLER, FUNCTION.POWER_SAVING};

    /**
     * Holds the same four functions as functionList, but in id order. The widget's rows follow
     * this order, and its row count is this array's length.
     */
    public static final FUNCTION[] MAIN_FUNCTIONS = {
            FUNCTION.JUNK_FILES, FUNCTION.CPU_COOLER, FUNCTION.PHONE_BOOST, FUNCTION.POWER_SAVING};

    public static final FUNCTION[] EXTRA_FUNCTIONS = {
            FUNCTION.ANTIVIRUS, FUNCTION.GAME_BOOST, FUNCTION.APP_LOCK, FUNCTION.SMART_CHARGE, FUNCTION.APP_MANAGER,
            FUNCTION.NOTIFICATION_MANAGER, FUNCTION.WIFI_SPEED};

    // Offered by FunctionDialog on Back, in this order; each has dialog fields.
    public static final FUNCTION[] DIALOG_FUNCTIONS = {
            FUNCTION.WIFI_SPEED, FUNCTION.PHONE_BOOST, FUNCTION.JUNK_FILES, FUNCTION.CPU_COOLER, FUNCTION.POWER_SAVING};

    /** Null for 0 or an unknown id. */
    public static FUNCTION fromId(int id) {
        // A linear scan over 16 constants. For example, fromId(3) returns PHONE_BOOST on the third
        // comparison, while fromId(0) or fromId(17) checks all 16 and falls through to null.
        for (FUNCTION function : FUNCTION.values()) {
            if (function.id == id) {
                return function;
            }
        }
        return null;
    }

    /**
     * Performs the same lookup as fromId, so callers must handle null here too.
     */
    public static FUNCTION getFunction(int id) {
        return fromId(id);
    }
}
