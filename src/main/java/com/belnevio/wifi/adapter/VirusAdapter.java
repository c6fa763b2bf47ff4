/*
 * Shows two lists as one list: every virus first, then every dangerous app. Each row's verdict
 * text depends on which list the row comes from. Both lists are held as given and read on every
 * bind.
 */
package com.belnevio.wifi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnevio.wifi.R;
import com.belnevio.wifi.model.TaskInfo;

import java.util.List;

/**
 * The antivirus result rows: each flagged app with its icon, name and verdict.
 */
public class VirusAdapter extends RecyclerView.Adapter<VirusAdapter.Holder> {
    /**
     * Declares no methods.
     */
    public interface EventTracker {
    }

    public final List<TaskInfo> viruses;
    public final List<TaskInfo> dangerous;
    public final EventTracker tracker;

    public VirusAdapter(List<TaskInfo> viruses, List<TaskInfo> dangerous, EventTracker tracker) {
        this.viruses = viruses;
        this.dangerous = dangerous;
        this.tracker = tracker;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;
        public final TextView verdict;

        public Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_icon);
            name = view.findViewById(R.id.tv_title);
            verdict = view.findViewById(R.id.tv_text);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Rows below viruses.size() are viruses. With 2 viruses and 3 dangerous apps there are 5
        // rows: position 1 is viruses[1], and position 3 is dangerous[3 - 2], that is
        // dangerous[1].
        boolean virus = position < viruses.size();
        TaskInfo task = virus ? viruses.get(position) : dangerous.get(position - viruses.size());
        holder.icon.setImageDrawable(task.icon);
        holder.name.setText(task.title);
        // setText gets a string resource id, chosen by which list the row came from.
        holder.verdict.setText(virus ? R.string.antivirus_virus : R.string.antivirus_dangerous);
    }

    @Override
    public int getItemCount() {
        // Changing either list changes the row count, so the adapter must be notified after a
        // change.
        return viruses.size() + dangerous.size();
    }
}
