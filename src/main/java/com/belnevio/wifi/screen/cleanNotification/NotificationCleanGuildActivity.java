/*
 * Plays an 800 ms slide-up of the guide image, with a NotificationGuildAnimListener bound to this
 * activity. The star views are looked up once here and kept in public fields for other code to
 * animate, together with createAnimator. The start button passes runWithNotificationAccess a block
 * that turns the cleaner on, opens the cleaner screen and closes this guide. The block returns
 * null as its result.
 */
package com.belnevio.wifi.screen.cleanNotification;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.clean.notify.ui.NotificationGuildAnimListener;
import app.settings.store.local.notify.NotifyConfig;

import com.belnevio.wifi.R;
import com.belnevio.wifi.screen.BaseActivity;

/**
 * First use of the notification cleaner: the guide animation, then on to the cleaner once notification access is granted.
 */
public class NotificationCleanGuildActivity extends BaseActivity {
    public View mIvStart00, mIvStart01, mIvStart02, mIvStart10, mIvStart11, mIvStart12, mIvStart13;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_guild);
        mIvStart00 = findViewById(R.id.iv_star_00);
        mIvStart01 = findViewById(R.id.iv_star_01);
        mIvStart02 = findViewById(R.id.iv_star_02);
        mIvStart10 = findViewById(R.id.iv_star_10);
        mIvStart11 = findViewById(R.id.iv_star_11);
        mIvStart12 = findViewById(R.id.iv_star_12);
        mIvStart13 = findViewById(R.id.iv_star_13);
        // The guide image moves from 200 px below its place up to its place.
        Animator guide = ObjectAnimator.ofFloat(findViewById(R.id.iv_guide), View.TRANSLATION_Y, 200f, 0f).setDuration(800);
        guide.addListener(new NotificationGuildAnimListener(this));
        guide.start();
        findViewById(R.id.tv_start).setOnClickListener(v -> {
            try {
                runWithNotificationAccess(() -> {
                    NotifyConfig.setCleanNotifyOn(true);
                    startActivity(new Intent(this, NotificationCleanActivity.class));
                    finish();
                    return null;
                });
            } catch (Exception e) {
                // A failure is only printed; the guide stays open and the cleaner stays off.
                e.printStackTrace();
            }
        });
    }

    /**
     * Fades a view in while it grows from 20% to full size over 600 ms, after the given delay. For
     * example, a delay of 300 finishes 900 ms after start is called.
     */
    public Animator createAnimator(View view, int startDelay) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f), ObjectAnimator.ofFloat(view, View.SCALE_X, 0.2f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.2f, 1f));
        set.setDuration(600);
        set.setStartDelay(startDelay);
        return set;
    }
}
