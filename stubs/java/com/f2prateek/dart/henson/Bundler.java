// Stand-in for Henson's Bundler (not usable from Maven Central): collects the extras of a generated $$IntentBuilder in a Bundle.
package com.f2prateek.dart.henson;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Collects key-value extras into one Bundle through chained put calls; get returns that same
 * Bundle, so later puts still change it.
 */
public final class Bundler {
    private final Bundle bundle = new Bundle();

    private Bundler() {
    }

    public static Bundler create() {
        return new Bundler();
    }

    public Bundler put(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public Bundler put(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public Bundler put(String key, long value) {
        bundle.putLong(key, value);
        return this;
    }

    public Bundler put(String key, double value) {
        bundle.putDouble(key, value);
        return this;
    }

    public Bundler put(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public Bundler put(String key, Parcelable value) {
        bundle.putParcelable(key, value);
        return this;
    }

    public Bundler put(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    /** The extras collected so far. */
    public Bundle get() {
        return bundle;
    }
}
