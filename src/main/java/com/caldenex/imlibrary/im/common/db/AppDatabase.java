/*
 * A SQLiteOpenHelper at version 1 whose create and upgrade steps do nothing, so opening the file
 * makes no tables. The name passed in chooses the file.
 */
package com.caldenex.imlibrary.im.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 每个环信用户一个本地库（em_<md5>.db）
 */
public class AppDatabase extends SQLiteOpenHelper {

    public AppDatabase(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
