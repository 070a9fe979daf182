// Stand-in for ActiveAndroid (not served): the SET and WHERE parts of an update query, run on SQLite.
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Set {
    private final Class<? extends Model> table;
    private final String set;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> arguments = new ArrayList<>();

    Set(Class<? extends Model> table, String set) {
        this.table = table;
        this.set = set;
    }

    /** Adds a condition; several where calls must all hold. */
    public Set where(String clause, Object... args) {
        where.append(where.length() == 0 ? "(" : " AND (").append(clause).append(')');
        arguments.addAll(Arrays.asList(args));
        return this;
    }

    public void execute() {
        String tableName = Cache.getTableInfo(table).getTableName();
        ActiveAndroid.getDatabase().execSQL("UPDATE " + TableInfo.quote(tableName) + " SET " + set
                + (where.length() == 0 ? "" : " WHERE " + where), From.sqlArguments(arguments));
    }
}
