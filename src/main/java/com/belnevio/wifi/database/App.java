/*
 * Holds one installed app's package name, label, version, size and icon, and lets it pass through
 * a Parcel. writeToParcel writes the fields in a fixed order and turns the icon into a Bitmap. The
 * Parcel constructor reads them back in that same order and wraps the Bitmap in a BitmapDrawable.
 */
package com.belnevio.wifi.database;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import app.util.DensityUtils;

import org.litepal.LitePalApplication;

public class App implements Parcelable {
    public String packageName;
    public String appName;
    public String versionName;
    public int versionCode;
    public String size;
    public Drawable icon;


    public App() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(appName);
        dest.writeString(versionName);
        dest.writeInt(versionCode);
        dest.writeString(size);
        // Only a Bitmap is written: a BitmapDrawable's own, or the drawable drawn into one.
        dest.writeParcelable(icon instanceof BitmapDrawable ? ((BitmapDrawable)icon).getBitmap()
                : DensityUtils.drawableToBitmap(LitePalApplication.getContext(), icon), flags);
    }

    /**
     * Used by Parcel readers to rebuild single App instances and arrays of them.
     */
    public static final Creator<App> CREATOR = new Creator() {
        public App createFromParcel(Parcel source) {
            return new App(source);
        }

        public App[] newArray(int size) {
            return new App[size];
        }
    };

    /**
     * Reads must match the write order in writeToParcel (string, string, string, int, string,
     * Bitmap), or each field picks up its neighbour's data.
     */
    public App(Parcel in) {
        this.packageName = in.readString();
        this.appName = in.readString();
        this.versionName = in.readString();
        this.versionCode = in.readInt();
        this.size = in.readString();
        // The restored icon is always a BitmapDrawable, whatever Drawable type was written.
        this.icon = new BitmapDrawable((Bitmap) in.readParcelable(Bitmap.class.getClassLoader()));
    }
}
