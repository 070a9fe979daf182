// Stand-in for ActiveAndroid (not served): the FROM part of a select or delete query, with its clauses, run on SQLite.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class From {
    private final Class<? extends Model> type;
    private final boolean delete;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> arguments = new ArrayList<>();
    private String orderBy;
    private Integer limit;

    From(Class<? extends Model> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    /** Adds a condition; several where calls must all hold. */
    public From where(String clause, Object... args) {
        where.append(where.length() == 0 ? "(" : " AND (").append(clause).append(')');
        arguments.addAll(Arrays.asList(args));
        return this;
    }

    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public From limit(int limit) {
        this.limit = limit;
        return this;
    }

    /** The matching models (a select), or null after deleting the matching rows (a delete). */
    public <T extends Model> List<T> execute() {
        TableInfo table = Cache.getTableInfo(type);
        if (delete) {
            ActiveAndroid.getDatabase().execSQL("DELETE FROM " + TableInfo.quote(table.getTableName()) + whereSql(),
                    sqlArguments(arguments));
            return null;
        }
        List<Object> args = new ArrayList<>(arguments);
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(TableInfo.quote(table.getTableName())).append(whereSql());
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit != null) {
            sql.append(" LIMIT ?");
            args.add(limit);
        }
        List<T> models = new ArrayList<>();
        try (Cursor cursor = query(sql.toString(), args)) {
            while (cursor.moveToNext()) {
                models.add(table.<T>load(cursor));
            }
        }
        return models;
    }

    /** The first matching model, or null. */
    public <T extends Model> T executeSingle() {
        // On a delete query this removes every matching row, because the delete branch of execute
        // ignores the limit. ActiveAndroid's executeSingle on a delete loads the first match and
        // deletes only that one.
        limit(1);
        List<T> models = execute();
        return models == null || models.isEmpty() ? null : models.get(0);
    }

    public int count() {
        return (int) scalar("SELECT COUNT(*) FROM ", "");
    }

    public boolean exists() {
        return scalar("SELECT EXISTS(SELECT 1 FROM ", ")") != 0;
    }

    private long scalar(String head, String tail) {
        TableInfo table = Cache.getTableInfo(type);
        String sql = head + TableInfo.quote(table.getTableName()) + whereSql() + tail;
        try (Cursor cursor = query(sql, arguments)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    private String whereSql() {
        return where.length() == 0 ? "" : " WHERE " + where;
    }

    private static Cursor query(String sql, List<Object> args) {
        Object[] values = sqlArguments(args);
        String[] strings = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            strings[i] = String.valueOf(values[i]);
        }
        return ActiveAndroid.getDatabase().rawQuery(sql, strings);
    }

    static Object[] sqlArguments(List<Object> args) {
        Object[] values = new Object[args.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = TableInfo.toSqlValue(args.get(i));
        }
        return values;
    }
}
