// Stand-in for ActiveAndroid (not served): starts an update query over a model's table.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Update {
    private final Class<? extends Model> table;

    public Update(Class<? extends Model> table) {
        this.table = table;
    }

    /** The SET clause, e.g. "Viewed = 1". */
    public Set set(String set) {
        return new Set(table, set);
    }
}
