/*
 * Binds junk-file groups and their files to an animated expandable list, with a header row for
 * each group and a child row for each file. Ticking a checkbox writes the new state into the host
 * activity's group list and moves the activity's running selected total by that file's or group's
 * size. It then asks the activity's adapter to redraw and the activity to refresh its total. Rows
 * are recycled through view holders kept as view tags. Clicks require the listener passed to the
 * constructor to be a JunkFileHost, since each click handler casts it to one.
 */
package app.junk.adapter;

import app.main.tools.junk.JunkFileItem;
import app.junk.listener.JunkFileHost;
import app.util.DensityUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belnevio.wifi.model.GroupItem;
import com.belnevio.wifi.screen.junkfile.JunkFileActivity;
import com.belnevio.wifi.widget.AnimatedExpandableListView;
import com.belnevio.wifi.R;

import java.util.List;

public class JunkExpandableAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    public LayoutInflater inflater;
    public List<GroupItem> groups;
    public Context context;
    /**
     * Declared as JunkSelectionListener but used only after a cast to JunkFileHost, through which
     * the click handlers reach the activity.
     */
    public JunkSelectionListener listener;

    /**
     * Declares no methods, so it only serves as the type of the constructor's listener argument.
     */
    public static interface JunkSelectionListener {

    }

    public JunkExpandableAdapter(Context context, List<GroupItem> gameTypes, JunkSelectionListener listener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // The list is kept by reference, so the rows show whatever the caller's list holds when
        // the view is next drawn.
        groups = gameTypes;
        this.listener = listener;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        return groups.get(groupPosition).items.size();
    }

    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        // Both the group and child indexes must be in range, or the list lookup throws.
        final JunkFileItem item = groups.get(groupPosition).items.get(childPosition);
        ChildViewHolder holder;
        if (view == null) {
            holder = new ChildViewHolder();
            view = inflater.inflate(R.layout.item_junk, parent, false);
            holder.nameText = view.findViewById(R.id.tvName);
            // Selecting the name view lets a marquee ellipsize, if the layout sets one, scroll
            // long file names.
            holder.nameText.setSelected(true);
            holder.sizeText = view.findViewById(R.id.tvSize);
            holder.appIcon = view.findViewById(R.id.imgIconApp);
            holder.iconLayout = view.findViewById(R.id.viewIconFile);
            holder.apkIcon = view.findViewById(R.id.imgFileApk);
            holder.checkBox = view.findViewById(R.id.ckItem);
            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }
        holder.nameText.setText(item.name);
        holder.sizeText.setText(DensityUtils.formatFileSize(item.size));
        holder.checkBox.setChecked(item.checked);
        final ChildViewHolder finalHolder = holder;
        // A new listener is attached on every bind, so it captures this call's group and child
        // positions even when the row view is recycled.
        holder.checkBox.setOnClickListener(v -> {
            JunkFileHost junkFileHost = (JunkFileHost) listener;
            boolean checked = finalHolder.checkBox.isChecked();
            JunkFileActivity activity = junkFileHost.activity;
            // Reads size and state from the activity's groupItems list, not this adapter's groups
            // field.
            long size = activity.groupItems.get(groupPosition).items.get(childPosition).size;
            if (checked) {
                activity.selectedTotal += size;
            } else {
                activity.selectedTotal -= size;
            }
            activity.groupItems.get(groupPosition).items.get(childPosition).checked = checked;
            // the header is checked only when every child of the group is checked
            boolean allChecked = false;
            // Stops at the first unchecked child: for children checked true, false, true, the loop
            // ends on the second, and the header stays unchecked. An empty group leaves it false.
            for (JunkFileItem child : activity.groupItems.get(groupPosition).items) {
                allChecked = child.checked;
                if (!allChecked) {
                    break;
                }
            }
            activity.groupItems.get(groupPosition).checked = allChecked;
            // A full redraw is needed so the group header's checkbox picks up the recomputed
            // state.
            activity.adapter.notifyDataSetChanged();
            activity.updateTotalSize();
        });

        // Types 0, 2 and 3 show a fixed drawable in the file icon, and type 1 shows the item's own
        // icon. Any other type changes no icon view.
        switch (item.type) {
            case 3:
                holder.iconLayout.setVisibility(View.VISIBLE);
                holder.appIcon.setVisibility(View.GONE);
                holder.apkIcon.setVisibility(View.VISIBLE);
                holder.apkIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_description_white_24dp));
                holder.checkBox.setVisibility(View.VISIBLE);
                break;
            case 0:
                holder.iconLayout.setVisibility(View.VISIBLE);
                holder.appIcon.setVisibility(View.GONE);
                holder.apkIcon.setVisibility(View.VISIBLE);
                holder.apkIcon.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.icon_apk));
                holder.checkBox.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.iconLayout.setVisibility(View.VISIBLE);
                holder.appIcon.setVisibility(View.GONE);
                holder.apkIcon.setVisibility(View.VISIBLE);
                holder.apkIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_ache));
                holder.checkBox.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.iconLayout.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the file icon's space in the layout while the
                // app icon shows.
                holder.apkIcon.setVisibility(View.INVISIBLE);
                holder.appIcon.setVisibility(View.VISIBLE);
                holder.appIcon.setImageDrawable(item.icon);
                holder.checkBox.setVisibility(View.VISIBLE);
                break;
        }
        return view;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).items.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so a child's id is the same across different groups.
        return childPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        final GroupItem group = groups.get(groupPosition);
        GroupViewHolder holder;
        if (view == null) {
            holder = new GroupViewHolder();
            view = inflater.inflate(R.layout.item_junk_header, parent, false);
            holder.sizeText = view.findViewById(R.id.tvHeaderSize);
            holder.nameText = view.findViewById(R.id.item_header_name);
            holder.checkBox = view.findViewById(R.id.ckHeader);
            // Attached once when the header is inflated, so it reads the position from the holder,
            // which is refreshed on every bind.
            view.setOnClickListener(v -> {
                JunkFileHost junkFileHost = (JunkFileHost) listener;
                int position = ((GroupViewHolder) v.getTag()).groupPosition;
                if (junkFileHost.activity.mRecyclerView.isGroupExpanded(position)) {
                    junkFileHost.activity.mRecyclerView.collapseGroupWithAnimation(position);
                } else {
                    junkFileHost.activity.mRecyclerView.expandGroupWithAnimation(position);
                }
            });
            final GroupViewHolder finalHolder = holder;
            // Checking a header adds the whole group's size to the total and marks every child
            // with the same state. Unchecking subtracts the group size and clears all children.
            holder.checkBox.setOnClickListener(v -> {
                JunkFileHost junkFileHost = (JunkFileHost) listener;
                boolean checked = finalHolder.checkBox.isChecked();
                JunkFileActivity activity = junkFileHost.activity;
                int position = finalHolder.groupPosition;
                long size = activity.groupItems.get(position).size;
                if (checked) {
                    activity.selectedTotal += size;
                } else {
                    activity.selectedTotal -= size;
                }
                activity.groupItems.get(position).checked = checked;
                // Setting every child's flag keeps the child rows consistent with the header after
                // the redraw below.
                for (JunkFileItem child : activity.groupItems.get(position).items) {
                    child.checked = checked;
                }
                activity.adapter.notifyDataSetChanged();
                activity.updateTotalSize();
            });
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }
        // Must run on each bind: the listeners attached at inflation read this field, and a
        // recycled header would otherwise act on its old group.
        holder.groupPosition = groupPosition;
        holder.nameText.setText(group.name);
        holder.sizeText.setText(DensityUtils.formatFileSize(group.size));
        holder.checkBox.setChecked(group.checked);
        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Declares ids stable even though they are only group and child positions.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public static class ChildViewHolder {
        public TextView nameText;
        public TextView sizeText;
        public ImageView appIcon;
        public RelativeLayout iconLayout;
        public ImageView apkIcon;
        public CheckBox checkBox;
    }

    public static class GroupViewHolder {
        public TextView sizeText;
        public TextView nameText;
        public CheckBox checkBox;
        /**
         * Set on each bind by getGroupView and read by both header click listeners.
         */
        public int groupPosition;
    }
}
