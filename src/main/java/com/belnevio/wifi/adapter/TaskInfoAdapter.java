/*
 * Binds a caller-owned TaskInfo list to check-box rows. Each row's box shows and edits its task's
 * checked flag. After every tap, onChanged lets the owner react to the new selection.
 */
package com.belnevio.wifi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnevio.wifi.R;
import com.belnevio.wifi.model.TaskInfo;

import java.util.List;

/**
 * Rows of apps, each with its icon, name and a check box; ticking a box checks its task and runs
 * onChanged.
 */
public class TaskInfoAdapter extends RecyclerView.Adapter<TaskInfoAdapter.Holder> {
    /**
     * This is the caller's own list, so the caller can change it and notify the adapter.
     */
    public final List<TaskInfo> tasks;
    /**
     * Runs after every tap on any row's box; it must not be null.
     */
    public final Runnable onChanged;

    public TaskInfoAdapter(List<TaskInfo> tasks, Runnable onChanged) {
        this.tasks = tasks;
        this.onChanged = onChanged;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView imgIconApp;
        public final TextView tvName;
        public final CheckBox ckItem;

        public Holder(View view) {
            super(view);
            imgIconApp = view.findViewById(R.id.imgIconApp);
            tvName = view.findViewById(R.id.tvName);
            ckItem = view.findViewById(R.id.ckItem);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_junk, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TaskInfo task = tasks.get(position);
        holder.imgIconApp.setImageDrawable(task.icon);
        holder.tvName.setText(task.getTitle());
        // The box state is set before the click listener is attached, and setChecked does not fire
        // an OnClickListener, so binding never calls onChanged.
        holder.ckItem.setChecked(task.isChceked());
        holder.ckItem.setOnClickListener(v -> {
            // The box has already toggled when the click arrives, so tapping an unchecked box
            // stores true.
            task.setChceked(holder.ckItem.isChecked());
            onChanged.run();
        });
    }

    @Override
    public int getItemCount() {
        // The row count tracks the list's size at the moment of the call.
        return tasks.size();
    }
}
