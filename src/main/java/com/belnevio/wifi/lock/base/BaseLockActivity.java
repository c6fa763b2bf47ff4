/*
 * Gives the lock screens one onCreate that prepares toasts and the layout before the subclass
 * steps run.
 */
package com.belnevio.wifi.lock.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.lock.module.core.util.ToastUtils;

/**
 * Base of the lock screens: sets the layout, then runs initViews, initAction and initData in that
 * order.
 */
public abstract class BaseLockActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any subclass step, so toasts shown from the init methods work; the
        // application context does not hold this activity.
        ToastUtils.context = getApplicationContext();
        // The layout is in place before initViews, so findViewById there can find its views.
        setContentView(getLayoutId());
        initViews(savedInstanceState);
        initAction();
        // Runs last, so the views and listeners already exist when the data arrives.
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initViews(@Nullable Bundle savedInstanceState);

    public abstract void initAction();

    public abstract void initData();
}
