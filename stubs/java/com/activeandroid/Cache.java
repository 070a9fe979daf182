// Stand-in for ActiveAndroid (not served): holds the application context, the database, the table of each model
// and the loaded models (one instance per table and id).
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

public final class Cache {
    private static final String DATABASE_NAME = "Application.db";

    private static Context context;
    private static SQLiteDatabase database;
    private static final Map<Class<?>, TableInfo> tables = new HashMap<>();
    private static final Map<String, Model> entities = new HashMap<>();

    private Cache() {
    }

    /** Points the ORM at the application's database. */
    static synchronized void initialize(Context ctx) {
        Context appContext = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (appContext == context) {
            return;
        }
        if (database != null) {
            database.close();
        }
        context = appContext;
        database = appContext.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        tables.clear();
        entities.clear();
    }

    /**
     * The application context. The app never initialises the ORM itself, so the ORM follows the running
     * application (a new one means a new database connection).
     */
    public static synchronized Context getContext() {
        Context running;
        try {
            running = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            running = null;
        }
        if (running != null) {
            initialize(running);
        } else if (context == null) {
            throw new IllegalStateException("ActiveAndroid is not initialized: call ActiveAndroid.initialize(context)");
        }
        return context;
    }

    static synchronized SQLiteDatabase openDatabase() {
        getContext();
        return database;
    }

    /** The table of a model class, created in the database on first use. */
    public static synchronized TableInfo getTableInfo(Class<? extends Model> type) {
        SQLiteDatabase db = openDatabase();
        TableInfo info = tables.get(type);
        if (info == null) {
            info = new TableInfo(type);
            db.execSQL(info.createSql());
            tables.put(type, info);
        }
        return info;
    }

    /** The instance already holding that row of the table, or null. */
    static synchronized Model getEntity(String tableName, long id) {
        return entities.get(tableName + '@' + id);
    }

    /** Makes the model the instance that queries return for its row. */
    static synchronized void addEntity(Model model) {
        entities.put(getTableInfo(model.getClass()).getTableName() + '@' + model.getId(), model);
    }

    static synchronized void removeEntity(Model model) {
        entities.remove(getTableInfo(model.getClass()).getTableName() + '@' + model.getId());
    }
}
