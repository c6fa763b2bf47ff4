/*
 * Answers every query, whatever its URI, projection or selection, with a fresh single-row cursor
 * that holds the cached type from DensityUtils. The write methods change nothing and report no
 * rows and no URI. onCreate returns true so the provider counts as loaded without doing any work.
 */
package com.belnevio.wifi.utils;

import app.util.DensityUtils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * Serves the A/B test user type, kept in the main process's settings, to the app's other
 * processes: one row whose column 0 is the type.
 */
public class GetABTestTypeProvider extends ContentProvider {
    public static final Uri CONTENT_URI = Uri.parse("content://com.belnevio.wifi.abtest");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The column name is fixed, so readers can also find it with getColumnIndex on
        // ab_test_user_type instead of relying on index 0.
        MatrixCursor cursor = new MatrixCursor(new String[]{"ab_test_user_type"});
        cursor.addRow(new Object[]{DensityUtils.getCachedAbTestUserType()});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
