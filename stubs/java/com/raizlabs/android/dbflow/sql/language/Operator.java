// Stand-in for DBFlow (not served): a condition "column = value" made by a property.
package com.raizlabs.android.dbflow.sql.language;

public final class Operator<T> {
    private final String property;
    private final T value;

    public Operator(String property, T value) {
        this.property = property;
        this.value = value;
    }

    String property() {
        return property;
    }

    T value() {
        return value;
    }
}
