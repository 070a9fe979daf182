// Stand-in for DBFlow (not served): SELECT * over a model class's table.
package com.raizlabs.android.dbflow.sql.language;

public final class Select {
    public <T> From<T> from(Class<T> table) {
        return new From<>(table);
    }
}
