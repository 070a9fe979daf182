// Stand-in for DBFlow (not served): entry point of the one query the app makes, run over the ActiveAndroid stand-in's tables.
package com.raizlabs.android.dbflow.sql.language;

public final class SQLite {
    private SQLite() {
    }

    public static Select select() {
        return new Select();
    }
}
