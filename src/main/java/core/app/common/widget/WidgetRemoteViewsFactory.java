/*
 * Supplies the widget's rows from Config.MAIN_FUNCTIONS without keeping any state. getCount is
 * that array's length, and getViewAt builds a fresh item_widget row for the position on every
 * call. The lifecycle hooks do nothing because there is nothing to load or release.
 */
package core.app.common.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.belnevio.wifi.R;
import com.belnevio.wifi.utils.Config;

/**
 * Rows of the home-screen widget, one per main function. Each row's fill-in intent carries the
 * function id ("data open function") that the provider's click template opens.
 */
public class WidgetRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    public Context context;

    public WidgetRemoteViewsFactory(Context context, Intent intent) {
        this.context = context;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDataSetChanged() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int getCount() {
        return Config.MAIN_FUNCTIONS.length;
    }

    @Override
    public RemoteViews getViewAt(int position) {
        Config.FUNCTION function = Config.MAIN_FUNCTIONS[position];
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.item_widget);
        views.setImageViewResource(R.id.im_icon, function.icon);
        views.setTextViewText(R.id.tv_title, context.getString(function.title));
        // A fill-in intent only adds extras to the template set on the collection, so without that
        // template a row click does nothing.
        views.setOnClickFillInIntent(R.id.ll_widget_item, new Intent().putExtra("data open function", function.id));
        return views;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null makes the host show its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Positions can serve as ids because the array never changes, which is why hasStableIds
        // returns true.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
