/*
 * Feeds an animated expandable list with groups of installed apps. Each AppGroup becomes a header
 * row with its name and size, and each ApplicationInfo in its apps list becomes a child row with
 * label, icon and package file size. Rows reuse inflated views through holder objects stored in
 * the view tag. Child rows launch system screens from the activity held by the click listener: the
 * uninstall button asks for package removal with a result, and tapping the row opens the app's
 * system details page.
 */
package app.junk.adapter;

import app.common.text.helper.CommonUtils;
import app.manager.ui.model.AppGroup;
import app.appmanager.AppManagerClickListener;
import app.util.DensityUtils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnevio.wifi.screen.appManager.AppManagerActivity;
import com.belnevio.wifi.widget.AnimatedExpandableListView;
import com.belnevio.wifi.R;

import java.io.File;
import java.util.List;

public class AppManagerAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    public LayoutInflater inflater;
    public List<AppGroup> groups;                      // adapter data set
    /**
     * Declared as the empty marker interface, but both click handlers cast it to
     * AppManagerClickListener to reach its activity, so the delegate passed in must be of that
     * type.
     */
    public ClickListener listener;
    public PackageManager packageManager;            // load info apps

    public AppManagerAdapter(Context context, List<AppGroup> groups, ClickListener delegate) {
        this.inflater = LayoutInflater.from(context);
        this.groups = groups;
        this.listener = delegate;
        this.packageManager = context.getPackageManager();
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        return groups.get(groupPosition).apps.size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).apps.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child's id is its position within its group's apps list.
        return childPosition;
    }

    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        final ChildViewHolder holder;
        // Only a new row is inflated and has its subviews looked up; a recycled view already
        // carries its holder in the tag.
        if (view == null) {
            holder = new ChildViewHolder();
            view = inflater.inflate(R.layout.item_app_manager, parent,false);
            holder.name = (TextView) view.findViewById(R.id.tvName);
            holder.name.setSelected(true);
            holder.size = (TextView) view.findViewById(R.id.tvSize);
            holder.icon = (ImageView) view.findViewById(R.id.imgIconApp);
            holder.uninstall = (TextView) view.findViewById(R.id.btnUninstall);
            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }

        ApplicationInfo childItem = groups.get(groupPosition).apps.get(childPosition);
        holder.name.setText(childItem.loadLabel(packageManager));
        // The size shown is the byte length of the package's public source file, formatted by
        // DensityUtils.formatFileSize; a file that does not exist has length 0.
        File file = new File(childItem.publicSourceDir);
        holder.size.setText(DensityUtils.formatFileSize(file.length()));
        holder.icon.setImageDrawable(childItem.loadIcon(packageManager));

        // Only groups of type 0 show the uninstall button; a group of type 1, for example, hides
        // it with GONE so it takes no space.
        int groupType = groups.get(groupPosition).type;
        if (groupType == 0)  holder.uninstall.setVisibility(View.VISIBLE);
        else holder.uninstall.setVisibility(View.GONE);

        // Listeners are set again on every bind because a recycled view may have belonged to
        // another row; the final positions captured here tie the handler to this row.
        holder.uninstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManagerClickListener clickListener = (AppManagerClickListener) listener;
                AppManagerActivity activity = clickListener.activity;
                // The tapped positions are recorded on the activity, and the app is read from the
                // activity's own groups list rather than from this adapter's list.
                activity.selectedGroup = groupPosition;
                activity.selectedChild = childPosition;
                ApplicationInfo app = activity.groups.get(groupPosition).apps.get(childPosition);
                // ask the system to uninstall the package and report the result back
                Intent intent = new Intent("android.intent.action.UNINSTALL_PACKAGE");
                // The data URI is "package:" followed by the package name; the RETURN_RESULT extra
                // asks for the uninstall outcome to be returned to the activity under request code
                // 1.
                intent.setData(Uri.parse(CommonUtils.create("package:").append(app.packageName)
                        .toString()));
                intent.putExtra("android.intent.extra.RETURN_RESULT", true);
                clickListener.activity.startActivityForResult(intent, 1);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManagerClickListener clickListener = (AppManagerClickListener) listener;
                // The details screen opens only when the app has a package name; otherwise the tap
                // does nothing.
                if (clickListener.activity.groups.get(groupPosition).apps.get(childPosition).packageName != null) {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.parse(CommonUtils.create("package:")
                            .append(clickListener.activity.groups.get(groupPosition).apps.get(childPosition).packageName)
                            .toString()));
                    clickListener.activity.startActivity(intent);
                }
            }
        });
        return view;
    }
    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // A group's id is its position in the groups list.
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View view, ViewGroup parent) {
        final GroupViewHolder holder;
        if (view == null) {
            holder = new GroupViewHolder();
            view = inflater.inflate(R.layout.item_header_app_manager, parent,false);
            holder.name = (TextView) view.findViewById(R.id.tvNameHeaderAppManager);
            holder.size = (TextView) view.findViewById(R.id.tvHeaderSizeAppManager);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }
        AppGroup group = groups.get(groupPosition);
        holder.name.setText(group.name);
        // The header shows group.size as a plain number through String.valueOf, unlike the
        // formatted file size on child rows.
        holder.size.setText(String.valueOf(group.size));
        return view;

    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the child row's subviews so that rebinding a recycled row needs no further lookups.
     */
    public static class ChildViewHolder {
        public TextView name;
        public TextView size;
        public ImageView icon;
        public TextView uninstall;
    }

    public static class GroupViewHolder {
        public TextView name;
        public TextView size;
    }

    public interface ClickListener {
    }
}
