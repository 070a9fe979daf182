// Stand-in for Icepick (not served): writes and reads one kind of value in a saved-state Bundle.
package icepick;

import android.os.Bundle;

public interface Bundler<T> {
    void put(String key, T value, Bundle bundle);

    T get(String key, Bundle bundle);
}
