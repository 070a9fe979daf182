// Stand-in for ActiveAndroid (not served): base class of the models stored as rows of a SQLite table.
package com.activeandroid;

import android.database.sqlite.SQLiteStatement;
import android.database.DatabaseUtils;

import java.util.Arrays;
import java.util.List;

public abstract class Model {
    private Long mId;

    public final Long getId() {
        return mId;
    }

    final void setId(Long id) {
        mId = id;
    }

    /** Inserts the row (first save) or updates it; returns the row id. */
    public final Long save() {
        TableInfo table = Cache.getTableInfo(getClass());
        List<String> columns = table.getColumnNames();
        Object[] values = table.values(this);
        StringBuilder sql = new StringBuilder();
        if (mId == null) {
            sql.append("INSERT INTO ").append(TableInfo.quote(table.getTableName()));
            if (columns.isEmpty()) {
                sql.append(" DEFAULT VALUES");
            } else {
                StringBuilder params = new StringBuilder();
                sql.append(" (");
                for (int i = 0; i < columns.size(); i++) {
                    sql.append(i == 0 ? "" : ", ").append(TableInfo.quote(columns.get(i)));
                    params.append(i == 0 ? "?" : ", ?");
                }
                sql.append(") VALUES (").append(params).append(')');
            }
            mId = run(sql.toString(), values, true);
        } else {
            sql.append("UPDATE ").append(TableInfo.quote(table.getTableName())).append(" SET ");
            for (int i = 0; i < columns.size(); i++) {
                sql.append(i == 0 ? "" : ", ").append(TableInfo.quote(columns.get(i))).append(" = ?");
            }
            if (!columns.isEmpty()) {
                sql.append(" WHERE ").append(TableInfo.quote(TableInfo.ID_COLUMN)).append(" = ?");
                Object[] args = Arrays.copyOf(values, values.length + 1);
                args[values.length] = mId;
                run(sql.toString(), args, false);
            }
        }
        // No content change is announced after a save or delete in this stub, unlike
        // ActiveAndroid, which notifies the content resolver.
        Cache.addEntity(this);
        return mId;
    }

    public final void delete() {
        if (mId == null) {
            return;
        }
        TableInfo table = Cache.getTableInfo(getClass());
        Cache.removeEntity(this);
        run("DELETE FROM " + TableInfo.quote(table.getTableName()) + " WHERE "
                + TableInfo.quote(TableInfo.ID_COLUMN) + " = ?", new Object[]{mId}, false);
    }

    private static long run(String sql, Object[] values, boolean insert) {
        try (SQLiteStatement statement = Cache.openDatabase().compileStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                DatabaseUtils.bindObjectToProgram(statement, i + 1, values[i]);
            }
            return insert ? statement.executeInsert() : statement.executeUpdateDelete();
        }
    }

    /** Two models are equal when they are the same stored row. */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj != null && obj.getClass() == getClass() && mId != null && mId.equals(((Model) obj).mId);
    }

    @Override
    public int hashCode() {
        return mId == null ? System.identityHashCode(this) : 31 * getClass().hashCode() + mId.hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + mId;
    }
}
