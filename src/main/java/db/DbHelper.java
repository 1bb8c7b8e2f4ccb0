/*
 * Holds one process-wide record of the current IM user's local database: the AppDatabase, the user
 * it belongs to and a LiveData readiness flag, all public fields that callers set.
 */
package db;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.caldenex.imlibrary.im.common.db.AppDatabase;

/**
 * 当前环信用户的本地数据库（ImDbHelper.initDatabase 打开）
 */
public final class DbHelper {
    private static DbHelper instance;

    public final Context context;
    public String currentUser;
    public AppDatabase database;
    public final MutableLiveData<Boolean> databaseReady = new MutableLiveData<>();

    private DbHelper(Context context) {
        // Keeps only the application context, so an activity passed to get is not retained.
        this.context = context.getApplicationContext();
    }

    /**
     * The first caller's context builds the holder; later calls ignore their argument.
     */
    public static synchronized DbHelper get(Context context) {
        if (instance == null) {
            instance = new DbHelper(context);
        }
        return instance;
    }

    public synchronized void close() {
        if (database != null) {
            database.close();
            database = null;
        }
        currentUser = null;
    }
}
