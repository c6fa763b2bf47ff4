/*
 * Shows a modal dialog whose background, title, detail text and button are all taken from the
 * Config.FUNCTION in function, which defaults to PHONE_BOOST and is read when the dialog is
 * created. onCreateDialog inflates and binds the layout, onStart then dims and styles the window,
 * and show refuses to add a second copy. Pressing the button asks the hosting MainActivity to open
 * that function, and both the button and the close image dismiss the dialog.
 */
package com.belnevio.wifi.screen.main.home;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnevio.wifi.R;
import com.belnevio.wifi.screen.main.MainActivity;
import com.belnevio.wifi.utils.Config;
import com.belnevio.wifi.wifi.wifilibrary.WiFiManager;

import java.util.Objects;

public class FunctionDialog extends DialogFragment {
    //打开的功能
    public Config.FUNCTION function = Config.FUNCTION.PHONE_BOOST;
    @BindView(R.id.tv_clean_title)
    public TextView tvCleanTitle;
    @BindView(R.id.tv_clean_detail)
    public TextView tvCleanDetail;
    @BindView(R.id.clean_ram_btn)
    public Button btnCleanRam;
    @BindView(R.id.clean_notify_img_center)
    public LinearLayout cleanNotifyImgCenter;

    /**
     * Bound to both the RAM button and the close image, and only the button forwards function to
     * MainActivity. If the host is not a MainActivity the cast throws; if there is no host the
     * open step is skipped. Either way the dialog is dismissed.
     */
    @OnClick({R.id.clean_ram_btn, R.id.clean_close_img})
    public void click(View view) {
        if (view.getId() == R.id.clean_ram_btn) {
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity != null) {
                mainActivity.openFunction(function);
            }
        }
        this.dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        //获得布局文件
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_function, null);
        // Binding assigns the four view fields, so it has to run before they are used below.
        ButterKnife.bind(this, view);
        //背景和目前功能保持一致
        cleanNotifyImgCenter.setBackgroundResource(function.dialogBg);
        //功能使用component的dialog文字设置
        tvCleanTitle.setText(function.dialogTitle);
        tvCleanTitle.setTextColor(function.dialogTitleColor);
        // For WIFI_SPEED the detail string is used as a format, with WiFiManager's speedPercent
        // followed by a percent sign, so a value of 35 is shown as 35%. With no context the detail
        // text keeps its layout value.
        if (function.id==Config.FUNCTION.WIFI_SPEED.id){
            if (getContext()!=null){
                tvCleanDetail.setText(getString(function.dialogDetail, WiFiManager.getInstance(getContext()).speedPercent + "%"));
            }
        }else {
            tvCleanDetail.setText(function.dialogDetail);
        }
        btnCleanRam.setText(function.dialogBtn);
        // requireNonNull throws if the fragment has no context at this point.
        btnCleanRam.setBackgroundDrawable(Objects
                .requireNonNull(getContext()).getResources().getDrawable(function.dialogBtnBg));
        //设置参数
        builder.setView(view);
        //创建和返回对话框
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog returns null when no dialog has been created, and then the window is left
        // unstyled.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // 遮罩层的透明度
            params.dimAmount = 0.7f;
            // 背景变暗并绘制系统栏背景
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
            // The dim amount and flags set on params only take effect once written back to the
            // window here.
            window.setAttributes(params);
            //返回键可关闭
            dialog.setCancelable(true);
            //触摸弹窗外区域,不关闭
            dialog.setCanceledOnTouchOutside(false);
            //设置透明背景
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // The passed tag is replaced by the class name for every instance. The lookup below
        // therefore finds any FunctionDialog already in this manager, and a second show call does
        // nothing.
        tag = FunctionDialog.class.getSimpleName();
        if (manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag);
        }
    }
}
