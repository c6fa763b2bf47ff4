/*
 * Base fragment that forwards feature requests to the host's openFunction and gives its own view
 * the same status-bar padding that BaseActivity.setContentView applies.
 */
package com.belnevio.wifi.screen;

import app.util.DensityUtils;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belnevio.wifi.R;
import com.belnevio.wifi.utils.Config;

public class BaseFragment extends Fragment {
    public View layoutPadding;
    public void openFunction(Config.FUNCTION function) {
        // Assumes the host is a BaseActivity. Does nothing while detached, when getActivity is
        // null.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).openFunction(function);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up in this fragment's view, not in the host's layout.
        layoutPadding = view.findViewById(R.id.layout_padding);
        if (layoutPadding != null) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (DensityUtils.getStatusBarHeight(getActivity()) > 0) {
                    layoutPadding.setPadding(0, DensityUtils.getStatusBarHeight(getActivity()), 0, 0);
                }
            }
            DensityUtils.setTransparentStatusBar(getActivity());
        }

    }
}
