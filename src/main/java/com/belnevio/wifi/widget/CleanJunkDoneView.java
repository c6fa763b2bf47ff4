/*
 * A RelativeLayout that inflates layout_animation_cleanjunk into itself and binds four child
 * views. It also carries a main-thread Handler that animates a shrinking size figure in tvJunkSize
 * and tyType. The countdown reads remainingSize and stepSize, so a caller sets both and posts a
 * first message to updateHandler; each message then schedules the next one until the value runs
 * out.
 */
package com.belnevio.wifi.widget;

import app.util.DensityUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.belnevio.wifi.R;

public class CleanJunkDoneView extends RelativeLayout {
    @BindView(R.id.ll_anmation_done)
    public LottieAnimationView llAnimationDone;
    @BindView(R.id.ll_main)
    public View llMain;
    @BindView(R.id.tv_junk_size)
    public TextView tvJunkSize;
    @BindView(R.id.ty_type)
    public TextView tyType;
    public Context context;

    public CleanJunkDoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.layout_animation_cleanjunk, this);
        // inflate with this as an attached root returns this, so bind resolves the views inside
        // this layout through CleanJunkDoneView_ViewBinding.
        ButterKnife.bind(this, view);
    }

    public CleanJunkDoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.layout_animation_cleanjunk, this);
        ButterKnife.bind(this, view);
    }

    public long doneDelayMillis = 3000;
    public long totalDurationMillis = 5000;
    public long updateIntervalMillis = 100;
    /**
     * Must be positive once counting starts; at 0, remainingSize never drops and the handler keeps
     * rescheduling itself.
     */
    public long stepSize;
    public long remainingSize = 0;
    /**
     * Counts remainingSize down by stepSize every updateIntervalMillis on the main thread and
     * shows each value as a file size. Example: 1000 with a step of 250 shows 750, 500 and 250,
     * then 0.
     */
    public Handler updateHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // The subtraction happens before the check, so the handler never shows the starting
            // value itself.
            remainingSize -= stepSize;
            if (remainingSize > 0) {
                updateHandler.sendEmptyMessageDelayed(0, updateIntervalMillis);
                DensityUtils.setFileSizeText(remainingSize, tvJunkSize, tyType);

            } else {
                // The last step can overshoot below zero (1000 with a step of 300 leaves -200), so
                // 0 is shown instead, and clearing the queue drops any tick still pending.
                DensityUtils.setFileSizeText(0, tvJunkSize, tyType);
                updateHandler.removeCallbacksAndMessages(null);
            }
        }
    };

}
