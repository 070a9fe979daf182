// Stand-in for the Wearable data layer's DataMap: typed key/value pairs carried in a data item, with its own byte
// encoding (missing keys read as null, false or 0).
package com.google.android.gms.wearable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Holds only strings, booleans, ints, longs, floats, doubles and byte arrays. The library's
 * DataMap also carries assets, nested DataMaps, arrays and lists, and this stub has no put or get
 * for any of them.
 */
public class DataMap {
    private static final byte T_STRING = 1;
    private static final byte T_BOOLEAN = 2;
    private static final byte T_INT = 3;
    private static final byte T_LONG = 4;
    private static final byte T_FLOAT = 5;
    private static final byte T_DOUBLE = 6;
    private static final byte T_BYTES = 7;

    /**
     * Keys are kept sorted, so keySet, toString and the encoding all go in key order. The
     * library's DataMap promises no order of keys.
     */
    private final Map<String, Object> values = new TreeMap<>();

    public void putString(String key, String value) { values.put(key, value); }
    public void putBoolean(String key, boolean value) { values.put(key, value); }
    public void putInt(String key, int value) { values.put(key, value); }
    public void putLong(String key, long value) { values.put(key, value); }
    public void putFloat(String key, float value) { values.put(key, value); }
    public void putDouble(String key, double value) { values.put(key, value); }
    public void putByteArray(String key, byte[] value) { values.put(key, value == null ? null : value.clone()); }

    public String getString(String key) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : null;
    }

    public String getString(String key, String defaultValue) {
        String v = getString(key);
        return v != null ? v : defaultValue;
    }

    public boolean getBoolean(String key) { return getBoolean(key, false); }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public int getInt(String key) { return getInt(key, 0); }

    public int getInt(String key, int defaultValue) {
        Object v = values.get(key);
        return v instanceof Integer ? (Integer) v : defaultValue;
    }

    public long getLong(String key) {
        Object v = values.get(key);
        return v instanceof Long ? (Long) v : 0L;
    }

    public float getFloat(String key) {
        Object v = values.get(key);
        return v instanceof Float ? (Float) v : 0f;
    }

    public double getDouble(String key) {
        Object v = values.get(key);
        return v instanceof Double ? (Double) v : 0.0;
    }

    public byte[] getByteArray(String key) {
        Object v = values.get(key);
        return v instanceof byte[] ? ((byte[]) v).clone() : null;
    }

    public boolean containsKey(String key) { return values.containsKey(key); }
    public Object get(String key) { return values.get(key); }
    public Object remove(String key) { return values.remove(key); }
    public Set<String> keySet() { return values.keySet(); }
    public int size() { return values.size(); }
    public boolean isEmpty() { return values.isEmpty(); }
    public void clear() { values.clear(); }

    public void putAll(DataMap other) { values.putAll(other.values); }

    /**
     * Writes a layout of this stub's own, not the library's encoding: an entry count, then key,
     * type tag and value for each entry, skipping null values. Only this stub's fromByteArray
     * reads it back.
     */
    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            int count = 0;
            for (Object v : values.values()) if (v != null) count++;
            out.writeInt(count);
            for (Map.Entry<String, Object> e : values.entrySet()) {
                Object v = e.getValue();
                if (v == null) continue;
                out.writeUTF(e.getKey());
                if (v instanceof String) { out.writeByte(T_STRING); out.writeUTF((String) v); }
                else if (v instanceof Boolean) { out.writeByte(T_BOOLEAN); out.writeBoolean((Boolean) v); }
                else if (v instanceof Integer) { out.writeByte(T_INT); out.writeInt((Integer) v); }
                else if (v instanceof Long) { out.writeByte(T_LONG); out.writeLong((Long) v); }
                else if (v instanceof Float) { out.writeByte(T_FLOAT); out.writeFloat((Float) v); }
                else if (v instanceof Double) { out.writeByte(T_DOUBLE); out.writeDouble((Double) v); }
                else { byte[] b = (byte[]) v; out.writeByte(T_BYTES); out.writeInt(b.length); out.write(b); }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    public static DataMap fromByteArray(byte[] data) {
        DataMap map = new DataMap();
        if (data == null || data.length == 0) {
            return map;
        }
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(data))) {
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String key = in.readUTF();
                byte type = in.readByte();
                switch (type) {
                    case T_STRING: map.values.put(key, in.readUTF()); break;
                    case T_BOOLEAN: map.values.put(key, in.readBoolean()); break;
                    case T_INT: map.values.put(key, in.readInt()); break;
                    case T_LONG: map.values.put(key, in.readLong()); break;
                    case T_FLOAT: map.values.put(key, in.readFloat()); break;
                    case T_DOUBLE: map.values.put(key, in.readDouble()); break;
                    case T_BYTES: { byte[] b = new byte[in.readInt()]; in.readFully(b); map.values.put(key, b); break; }
                    default: throw new IllegalArgumentException("Unknown DataMap entry type " + type);
                }
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Not a DataMap", e);
        }
        return map;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
