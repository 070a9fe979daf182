// Stand-in for ActiveAndroid (not served): a model class's table, its columns, and the conversions between fields and SQLite values.
package com.activeandroid;

import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TableInfo {
    public static final String ID_COLUMN = "Id";

    private final Class<? extends Model> type;
    private final String tableName;
    private final Map<String, Field> columns = new LinkedHashMap<>();

    TableInfo(Class<? extends Model> type) {
        this.type = type;
        // The annotation's id column name is ignored in this stub, which always uses "Id", unlike
        // ActiveAndroid, which takes the name from the Table annotation.
        Table table = type.getAnnotation(Table.class);
        tableName = table != null ? table.name() : type.getSimpleName();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                // An empty column name is kept as it is in this stub, unlike ActiveAndroid, which
                // falls back to the field's name.
                if (column != null && !columns.containsKey(column.name())) {
                    sqlType(field.getType());
                    field.setAccessible(true);
                    columns.put(column.name(), field);
                }
            }
        }
    }

    public String getTableName() {
        return tableName;
    }

    /** The column of a field, found by field name or column name (ignoring case); null if none. */
    public String getColumnName(String name) {
        for (Map.Entry<String, Field> column : columns.entrySet()) {
            if (column.getValue().getName().equals(name)) {
                return column.getKey();
            }
        }
        for (String column : columns.keySet()) {
            if (column.equalsIgnoreCase(name)) {
                return column;
            }
        }
        return ID_COLUMN.equalsIgnoreCase(name) ? ID_COLUMN : null;
    }

    String createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(tableName))
                .append(" (").append(quote(ID_COLUMN)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        // Column constraints from the annotation, such as length, not null, unique and foreign-key
        // actions, are left out of the table in this stub, unlike ActiveAndroid.
        for (Map.Entry<String, Field> column : columns.entrySet()) {
            sql.append(", ").append(quote(column.getKey())).append(' ').append(sqlType(column.getValue().getType()));
        }
        return sql.append(')').toString();
    }

    List<String> getColumnNames() {
        return new ArrayList<>(columns.keySet());
    }

    /** The SQLite values of the model's columns, in column order. */
    Object[] values(Model model) {
        Object[] values = new Object[columns.size()];
        int i = 0;
        for (Field field : columns.values()) {
            try {
                values[i++] = toSqlValue(field.get(model));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return values;
    }

    /** The model of the cursor's current row (the instance already loaded or saved, else a new one), filled from the row. */
    public <T extends Model> T load(Cursor cursor) {
        try {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow(ID_COLUMN));
            Model model = Cache.getEntity(tableName, id);
            if (model == null) {
                Constructor<? extends Model> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                model = constructor.newInstance();
                model.setId(id);
                Cache.addEntity(model);
            }
            for (Map.Entry<String, Field> column : columns.entrySet()) {
                int index = cursor.getColumnIndex(column.getKey());
                Field field = column.getValue();
                Object value = index < 0 ? null : fromCursor(field.getType(), cursor, index);
                if (value != null || !field.getType().isPrimitive()) {
                    field.set(model, value);
                }
            }
            @SuppressWarnings("unchecked") T result = (T) model;
            return result;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + type.getName(), e);
        }
    }

    public static String quote(String identifier) {
        return '"' + identifier + '"';
    }

    /** A Java value as SQLite stores it: models by id, dates as milliseconds, booleans as 0/1, enums by name. */
    public static Object toSqlValue(Object value) {
        if (value instanceof Model) {
            return ((Model) value).getId();
        } else if (value instanceof Date) {
            return ((Date) value).getTime();
        } else if (value instanceof Boolean) {
            return (Boolean) value ? 1L : 0L;
        } else if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        } else if (value instanceof Float || value instanceof Double) {
            return ((Number) value).doubleValue();
        } else if (value instanceof Number) {
            return ((Number) value).longValue();
        } else if (value == null || value instanceof String || value instanceof byte[]) {
            return value;
        }
        return value.toString();
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t.isEnum()) {
            return "TEXT";
        } else if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        } else if (t == byte[].class) {
            return "BLOB";
        } else if (t == boolean.class || t == Boolean.class || t == int.class || t == Integer.class
                || t == long.class || t == Long.class || t == short.class || t == Short.class
                || t == byte.class || t == Byte.class || t == Date.class
                || Model.class.isAssignableFrom(t)) {
            return "INTEGER";
        }
        throw new IllegalArgumentException("Unsupported column type " + t.getName());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object fromCursor(Class<?> t, Cursor cursor, int i) {
        if (cursor.isNull(i)) {
            return null;
        } else if (t == String.class) {
            return cursor.getString(i);
        } else if (t.isEnum()) {
            return Enum.valueOf((Class<? extends Enum>) t, cursor.getString(i));
        } else if (t == boolean.class || t == Boolean.class) {
            return cursor.getLong(i) != 0;
        } else if (t == int.class || t == Integer.class) {
            return cursor.getInt(i);
        } else if (t == long.class || t == Long.class) {
            return cursor.getLong(i);
        } else if (t == short.class || t == Short.class) {
            return cursor.getShort(i);
        } else if (t == byte.class || t == Byte.class) {
            return (byte) cursor.getInt(i);
        } else if (t == double.class || t == Double.class) {
            return cursor.getDouble(i);
        } else if (t == float.class || t == Float.class) {
            return cursor.getFloat(i);
        } else if (t == byte[].class) {
            return cursor.getBlob(i);
        } else if (t == Date.class) {
            return new Date(cursor.getLong(i));
        }
        return new Select().from((Class<? extends Model>) t).where(quote(ID_COLUMN) + " = ?", cursor.getLong(i)).executeSingle();
    }
}
