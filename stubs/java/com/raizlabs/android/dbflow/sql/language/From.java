// Stand-in for DBFlow (not served): the table a select reads.
package com.raizlabs.android.dbflow.sql.language;

public final class From<T> {
    private final Class<T> table;

    From(Class<T> table) {
        this.table = table;
    }

    /** An empty WHERE, to which conditions are added with and(). */
    public Where<T> where() {
        return new Where<>(table);
    }
}
