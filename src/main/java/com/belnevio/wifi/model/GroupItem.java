package com.belnevio.wifi.model;

import app.main.tools.junk.JunkFileItem;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable group of junk files. Only name, size, checked and count cross a parcel; items is not
 * written, so a recreated group starts with an empty list.
 */
public class GroupItem implements Parcelable {
   public String name ;
   public long size;
   public boolean checked ;
   public List<JunkFileItem> items = new ArrayList<>() ;
   public int count ;
   public GroupItem(){}

   public static final Creator<GroupItem> CREATOR = new Creator<GroupItem>() {
      public GroupItem createFromParcel(Parcel parcel) {
         return new GroupItem(parcel);
      }

      public GroupItem[] newArray(int size) {
         return new GroupItem[size];
      }
   };

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.name);
      parcel.writeLong(this.size);
      parcel.writeByte((byte) (this.checked ? 1 : 0));
      parcel.writeInt(this.count);
   }

   /**
    * Reads must follow the exact order and types used in writeToParcel, or later fields are read
    * from the wrong offsets.
    */
   public GroupItem(Parcel parcel) {
      this.name = parcel.readString();
      this.size = parcel.readLong();
      this.checked = parcel.readByte() != 0;
      this.count = parcel.readInt();
   }

}
