/*
 * Opens the local chat database for the current chat user and loads the SDK's conversations and
 * groups; LoginCallback calls it once login succeeds. It compares the user whose database the
 * shared DbHelper has open with the SDK's current user, and closes and replaces the database only
 * when they differ. The file name comes from an MD5 hex digest of the user name. DbHelper's
 * currentUser, database and databaseReady fields are shared state that this method changes.
 */
package com.caldenex.medical.module.im;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EMLog;
import com.caldenex.imlibrary.im.common.db.AppDatabase;

import db.DbHelper;
import app.media.Logger;
import chat.ChatHelper;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class ImDbHelper {
    /**
     * Opens the database for the current chat user, then loads conversations and groups into
     * memory; the loading also runs when that user's database was already open.
     */
    public static void initDatabase() {
        DbHelper dbHelper = DbHelper.get(ChatHelper.getInstance().application);
        ChatHelper.getInstance().getClass();
        String currentUser = EMClient.getInstance().getCurrentUser();
        dbHelper.getClass();
        Logger.log("-------  初始化数据库");
        // DbHelper.currentUser records whose database is open; null means none has been opened
        // yet.
        String openedUser = dbHelper.currentUser;
        // Opens a per-user database unless the current user's database is already open
        openDatabase:
        {
            if (openedUser != null) {
                if (TextUtils.equals(openedUser, currentUser)) {
                    EMLog.i("DemoDbHelper", "you have opened the db");
                    break openDatabase;
                }
                // A different user's database is closed before the new one takes its place in the
                // same helper.
                dbHelper.close();
            }
            dbHelper.currentUser = currentUser;
            boolean empty = TextUtils.isEmpty(currentUser);
            String userHash = "";
            if (!empty) {
                try {
                    // Hashing the user name gives every account its own file name of fixed length,
                    // whatever characters the name holds.
                    byte[] digest = MessageDigest.getInstance("MD5").digest(currentUser.getBytes("utf-8"));
                    int capacity = digest.length * 2;
                    StringBuilder builder = new StringBuilder(capacity);
                    for (byte value : digest) {
                        // Masking makes a signed byte such as -1 into 255, so toHexString gives ff
                        // rather than ffffffff.
                        int unsigned = value & 0xff;
                        // Values below 16 get a leading zero so each byte is exactly two
                        // characters, e.g. 10 becomes 0a, giving a 32-character hash for the
                        // 16-byte digest.
                        if (unsigned < 16) {
                            builder.append("0");
                        }
                        builder.append(Integer.toHexString(unsigned));
                    }
                    userHash = builder.toString();
                } catch (NoSuchAlgorithmException e) {
                    // On either exception userHash keeps its initial value and the method carries
                    // on to build the name.
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            String dbName = String.format("em_%1$s.db", userHash);
            EMLog.i("DemoDbHelper", "db name = ".concat(dbName));
            if (dbName.trim().length() == 0) {
                throw new IllegalArgumentException("Cannot build a database with null or empty name.");
            }
            Context context = dbHelper.context;
            if (context == null) {
                throw new IllegalArgumentException("Cannot provide null context for the database.");
            }
            // The new database is assigned before databaseReady is posted, so observers that react
            // to the signal find it in place.
            AppDatabase database = new AppDatabase(context, dbName);
            dbHelper.database = database;
            dbHelper.databaseReady.postValue(Boolean.TRUE);
        }
        ChatHelper.getInstance().getClass();
        // This step runs on both paths, because the already-open branch only leaves the labeled
        // block.
        EMClient.getInstance().chatManager().loadAllConversations();
        ChatHelper.getInstance().getClass();
        EMClient.getInstance().groupManager().loadAllGroups();
    }
}
