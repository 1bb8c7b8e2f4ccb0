package com.caldenex.medical.module.im;

import android.content.Context;
import android.text.TextUtils;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.RoomDatabase$JournalMode;

import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EMLog;
import com.caldenex.imlibrary.im.common.db.AppDatabase;

import db.DbHelper;
import app.media.Logger;
import app.tasks.ViewUtils;
import chat.ChatHelper;
import config.DatabaseConfig;
import migration.MigrationRegistry;
import settings.IndexedAction;

import h0.m_2;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class ImDbHelper extends ViewUtils {
    /**
     * Opens the Room database for the current chat user, then loads conversations and groups into
     * memory; the loading also runs when that user's database was already open.
     */
    public static void initDatabase() {
        boolean walEnabled = false;
        DbHelper dbHelper = DbHelper.get(ChatHelper.getInstance().application);
        ChatHelper.getInstance().getClass();
        String currentUser = EMClient.getInstance().getCurrentUser();
        dbHelper.getClass();
        Logger.log("-------  初始化数据库");
        String openedUser = dbHelper.currentUser;
        // Opens a per-user database unless the current user's database is already open
        openDatabase:
        {
            // The same user keeps the open database; a different user's database is closed before
            // switching.
            if (openedUser != null) {
                if (TextUtils.equals(openedUser, currentUser)) {
                    EMLog.i("DemoDbHelper", "you have opened the db");
                    break openDatabase;
                }
                dbHelper.close();
            }
            dbHelper.currentUser = currentUser;
            // An empty or null user, or a hashing failure, leaves the hash empty, giving the name
            // em_.db.
            boolean empty = TextUtils.isEmpty(currentUser);
            String userHash = "";
            if (!empty) {
                try {
                    // MD5 gives 16 bytes, written as 32 lowercase hex characters, so the name is
                    // em_ followed by 32 hex digits and .db.
                    byte[] digest = MessageDigest.getInstance("MD5").digest(currentUser.getBytes("utf-8"));
                    int capacity = digest.length * 2;
                    StringBuilder builder = new StringBuilder(capacity);
                    for (byte value : digest) {
                        int unsigned = value & 0xff;
                        // Pads single-digit values: byte 0x05 gives 05, not 5, and byte -1 masks
                        // to 255, giving ff.
                        if (unsigned < 16) {
                            builder.append("0");
                        }
                        builder.append(Integer.toHexString(unsigned));
                    }
                    userHash = builder.toString();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            String dbName = String.format("em_%1$s.db", userHash);
            EMLog.i("DemoDbHelper", "db name = ".concat(dbName));
            if (dbName.trim().length() == 0) {
                throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
            }
            RoomDatabase$JournalMode journalMode = RoomDatabase$JournalMode.AUTOMATIC;
            MigrationRegistry migrationRegistry = new MigrationRegistry(10);
            migrationRegistry.migrations = new HashMap<>();
            Context context = dbHelper.context;
            if (context == null) {
                throw new IllegalArgumentException("Cannot provide null context for the database.");
            }
            Executor ioThreadExecutor = ArchTaskExecutor.getIOThreadExecutor();
            new IndexedAction(26);
            // AUTOMATIC is resolved against the context; write-ahead logging is enabled only when
            // this resolves to WRITE_AHEAD_LOGGING.
            RoomDatabase$JournalMode resolvedMode = journalMode.resolve(context);
            DatabaseConfig configuration = new DatabaseConfig();
            configuration.context = context;
            configuration.name = dbName;
            configuration.migrationRegistry = migrationRegistry;
            configuration.typeConverters = Collections.emptyList();
            // Locates the generated AppDatabase_Impl class by name
            String packageName = AppDatabase.class.getPackage().getName();
            String canonicalName = AppDatabase.class.getCanonicalName();
            // For class Outer.Inner in package p this yields Outer_Inner_Impl; here it yields
            // AppDatabase_Impl in the same package.
            String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName).replace('.', '_')
                    + "_Impl";
            Object instance;
            try {
                // The generated class must exist and have an accessible no-argument constructor;
                // each failure is rethrown as a RuntimeException naming AppDatabase.
                instance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName, true, AppDatabase.class.getClassLoader())
                        .newInstance();
            } catch (ClassNotFoundException e) {
                String message = "cannot find implementation for " + AppDatabase.class.getCanonicalName() + ". " + implName
                        + " does not exist";
                throw new RuntimeException(message);
            } catch (IllegalAccessException e) {
                String message = "Cannot access the constructor" + AppDatabase.class.getCanonicalName();
                throw new RuntimeException(message);
            } catch (InstantiationException e) {
                String message = "Failed to create an instance of " + AppDatabase.class.getCanonicalName();
                throw new RuntimeException(message);
            }
            AppDatabase database = (AppDatabase) instance;
            k0.a_2 openHelper = database.c = database.e(configuration);
            m_2 copyOpenHelper = (m_2) AppDatabase.m(m_2.class, openHelper);
            h0.a_2 autoClosingOpenHelper = (h0.a_2) AppDatabase.m(h0.a_2.class, database.c);
            if (resolvedMode == RoomDatabase$JournalMode.WRITE_AHEAD_LOGGING) {
                walEnabled = true;
            }
            database.c.setWriteAheadLoggingEnabled(walEnabled);
            database.b = ioThreadExecutor;
            new ArrayDeque<>();
            database.e = true;
            database.f = walEnabled;
            // Matches every required type converter against the configured ones
            Map requiredConverters = database.f();
            BitSet usedConverters = new BitSet();
            Iterator iterator = requiredConverters.entrySet().iterator();
            // With the empty converter list configured above, any required converter throws below,
            // and the unused check has nothing to reject.
            List typeConverters;
            while (true) {
                boolean hasNext = iterator.hasNext();
                typeConverters = (List) configuration.typeConverters;
                if (!hasNext) {
                    break;
                }
                Map.Entry entry = (Map.Entry) iterator.next();
                Class daoClass = (Class) entry.getKey();
                for (Class converterClass : (List<Class>) entry.getValue()) {
                    int index = typeConverters.size() - 1;
                    while (true) {
                        if (index < 0) {
                            index = -1;
                            break;
                        }
                        if (converterClass.isAssignableFrom(typeConverters.get(index).getClass())) {
                            usedConverters.set(index);
                            break;
                        }
                        index--;
                    }
                    // An index of -1 means no configured instance fits the required class.
                    if (index < 0) {
                        String message = "A required type converter (" + converterClass + ") for " + daoClass.getCanonicalName()
                                + " is missing in the database configuration.";
                        throw new IllegalArgumentException(message);
                    }
                    database.j.put(converterClass, typeConverters.get(index));
                }
            }
            // Every configured converter must have been claimed by some requirement, or building
            // fails.
            for (int index = typeConverters.size() - 1; index >= 0; index--) {
                if (!usedConverters.get(index)) {
                    String message = "Unexpected type converter " + typeConverters.get(index)
                            + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.";
                    throw new IllegalArgumentException(message);
                }
            }
            // Stored before the ready flag is posted, so observers of databaseReady find it set;
            // postValue allows any thread.
            dbHelper.database = database;
            dbHelper.databaseReady.postValue(Boolean.TRUE);
        }
        ChatHelper.getInstance().getClass();
        EMClient.getInstance().chatManager().loadAllConversations();
        ChatHelper.getInstance().getClass();
        EMClient.getInstance().groupManager().loadAllGroups();
    }
}
