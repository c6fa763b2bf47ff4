package com.belnevio.wifi.database;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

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
        // Throws ClassCastException unless icon is a BitmapDrawable. Only its Bitmap is written,
        // not the drawable itself.
        dest.writeParcelable(((BitmapDrawable)icon).getBitmap(), flags);
    }

    public static final Creator<App> CREATOR = new Creator() {
        public App createFromParcel(Parcel source) {
            return new App(source);
        }

        public App[] newArray(int size) {
            return new App[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing the order on one side
     * requires the same change on the other.
     */
    public App(Parcel in) {
        this.packageName = in.readString();
        this.appName = in.readString();
        this.versionName = in.readString();
        this.versionCode = in.readInt();
        this.size = in.readString();
        // Wraps the parcelled Bitmap in a new BitmapDrawable.
        this.icon = new BitmapDrawable((Bitmap) in.readParcelable(Bitmap.class.getClassLoader()));
    }
}
