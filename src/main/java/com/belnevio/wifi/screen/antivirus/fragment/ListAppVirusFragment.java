/*
 * Builds its view from the hosting AntivirusActivity, so it only works inside that activity; the
 * cast throws under any other host. The headline and the list both come from the activity's
 * virusList and dangerousList. The RecyclerView gets a VirusAdapter over both lists with a
 * VirusCallback bound to this fragment.
 */
package com.belnevio.wifi.screen.antivirus.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.tools.virus.ui.list.VirusCallback;

import com.belnevio.wifi.R;
import com.belnevio.wifi.adapter.VirusAdapter;
import com.belnevio.wifi.screen.antivirus.AntivirusActivity;

/**
 * The antivirus result: the apps found, or that the phone is safe.
 */
public class ListAppVirusFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_virus, container, false);
        AntivirusActivity activity = (AntivirusActivity) requireActivity();
        // Both kinds count toward one number: 2 virus entries and 1 dangerous entry give 3, and 0
        // picks the safe text.
        int found = activity.virusList.size() + activity.dangerousList.size();
        ((TextView) view.findViewById(R.id.tv_result)).setText(found == 0 ? getString(R.string.antivirus_safe)
                : getString(R.string.antivirus_found, found));
        RecyclerView list = view.findViewById(R.id.rcv_virus);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the activity's lists themselves, so both screens share the same list
        // objects.
        list.setAdapter(new VirusAdapter(activity.virusList, activity.dangerousList, new VirusCallback(this)));
        return view;
    }
}
