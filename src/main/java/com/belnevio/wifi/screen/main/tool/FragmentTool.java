/*
 * Tools tab that shows two vertical function lists, one built from Config.MAIN_FUNCTIONS and one
 * from Config.EXTRA_FUNCTIONS. Both adapters report taps back to this fragment, which opens the
 * function through the base class.
 */
package com.belnevio.wifi.screen.main.tool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnevio.wifi.R;
import com.belnevio.wifi.adapter.FunctionAdapter;
import com.belnevio.wifi.screen.BaseFragment;
import com.belnevio.wifi.utils.Config;

import java.util.Arrays;

/**
 * Tools tab: the cleaning/boost and the security lists; a tap opens the function.
 */
public class FragmentTool extends BaseFragment implements FunctionAdapter.EventTracker {
    @BindView(R.id.rcv_clean_boost)
    public RecyclerView rcvCleanBoost;
    @BindView(R.id.rcv_security)
    public RecyclerView rcvSecurity;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tool, container, false);
        // Binding must come before the adapters are set, since the RecyclerView fields are null
        // until then.
        ButterKnife.bind(this, view);
        rcvCleanBoost.setAdapter(adapter(Config.MAIN_FUNCTIONS));
        rcvSecurity.setAdapter(adapter(Config.EXTRA_FUNCTIONS));
        return view;
    }

    /**
     * Each call makes a separate adapter over a fixed-size view of the array, so neither list can
     * grow.
     */
    private FunctionAdapter adapter(Config.FUNCTION[] functions) {
        FunctionAdapter adapter = new FunctionAdapter(Arrays.asList(functions), Config.TYPE_DISPLAY_ADAPTER.VERTICAL);
        // The fragment is the tracker for both lists, so one handler serves every tap.
        adapter.eventTracker = this;
        return adapter;
    }

    @Override
    public void onFunctionClick(Config.FUNCTION function) {
        // Goes through BaseFragment, the same path for taps from either list.
        openFunction(function);
    }
}
