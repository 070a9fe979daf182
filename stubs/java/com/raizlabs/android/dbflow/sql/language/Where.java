// Stand-in for DBFlow (not served): the conditions of a select, run through the ActiveAndroid stand-in (the model must be an ActiveAndroid Model).
package com.raizlabs.android.dbflow.sql.language;

import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;
import com.activeandroid.query.From;

import java.util.ArrayList;
import java.util.List;

public final class Where<T> {
    private final Class<T> table;
    private final List<Operator<?>> conditions = new ArrayList<>();

    Where(Class<T> table) {
        this.table = table;
    }

    public Where<T> and(Operator<?> condition) {
        conditions.add(condition);
        return this;
    }

    /** The first row meeting every condition, or null. */
    @SuppressWarnings("unchecked")
    public T querySingle() {
        Class<? extends Model> type = table.asSubclass(Model.class);
        TableInfo info = Cache.getTableInfo(type);
        From from = new com.activeandroid.query.Select().from(type);
        for (Operator<?> condition : conditions) {
            String column = info.getColumnName(condition.property());
            if (column == null) {
                throw new IllegalArgumentException("No column for " + condition.property() + " in " + info.getTableName());
            }
            from.where(TableInfo.quote(column) + " = ?", condition.value());
        }
        return (T) from.executeSingle();
    }
}
