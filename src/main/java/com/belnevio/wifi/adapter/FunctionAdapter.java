/*
 * Shows Config.FUNCTION entries as tiles and reports taps through an optional EventTracker. The
 * constructor fixes the list and the display type, which picks the tile layout in
 * onCreateViewHolder. The caller may set eventTracker at any time, because each tap reads it when
 * it happens.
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
import com.belnevio.wifi.utils.Config;

import java.util.List;

/**
 * Function tiles: the home tab's horizontal strip, or the result screen's and the Tools tab's
 * lists (any other type); a tap hands the tile's function to eventTracker.
 */
public class FunctionAdapter extends RecyclerView.Adapter<FunctionAdapter.FunctionViewHolder> {

    /**
     * Gets the function whose tile was tapped.
     */
    public interface EventTracker {
        void onFunctionClick(Config.FUNCTION function);
    }

    /**
     * The caller's list object is kept as it is, so changes the caller makes show after a notify.
     */
    public List<Config.FUNCTION> functions;
    /**
     * While this is null, taps do nothing.
     */
    public EventTracker eventTracker;
    public Config.TYPE_DISPLAY_ADAPTER type;

    public FunctionAdapter(List<Config.FUNCTION> functions, Config.TYPE_DISPLAY_ADAPTER type) {
        this.functions = functions;
        this.type = type;
    }

    public static class FunctionViewHolder extends RecyclerView.ViewHolder {
        public ImageView imIcon;
        public TextView tvTitle;
        public TextView tvDescription;

        public FunctionViewHolder(@NonNull View itemView) {
            super(itemView);
            imIcon = itemView.findViewById(R.id.im_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDescription = itemView.findViewById(R.id.tv_description);
        }
    }

    @NonNull
    @Override
    public FunctionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only HORIZOLTAL gets the horizontal tile; every other type, including null, gets the
        // vertical one.
        int layout = type == Config.TYPE_DISPLAY_ADAPTER.HORIZOLTAL ? R.layout.item_function_horizontal : R.layout.item_function_vertical;
        return new FunctionViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FunctionViewHolder holder, int position) {
        Config.FUNCTION function = functions.get(position);
        // icon is passed as a drawable resource id.
        holder.imIcon.setImageResource(function.icon);
        holder.tvTitle.setText(function.title);
        // Only the functions that Back offers have a dialog title.
        holder.tvDescription.setText(function.dialogTitle == 0 ? null : holder.itemView.getResources().getText(function.dialogTitle));
        // The listener is reset on every bind and captures this row's function, so a recycled view
        // never reports the function it showed before.
        holder.itemView.setOnClickListener(v -> {
            if (eventTracker != null) {
                eventTracker.onFunctionClick(function);
            }
        });
    }

    @Override
    public int getItemCount() {
        return functions.size();
    }
}
