// Stand-in for the Wearable data layer's DataEventBuffer: the data events of one delivery, to iterate over.
package com.google.android.gms.wearable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DataEventBuffer implements Iterable<DataEvent> {
    private final List<DataEvent> events;
    private boolean released;

    /**
     * Built from a plain list of events here, whereas the library's buffer is made from a
     * DataHolder, not by callers.
     */
    public DataEventBuffer(List<DataEvent> events) {
        this.events = Collections.unmodifiableList(new ArrayList<>(events));
    }

    public int getCount() {
        return released ? 0 : events.size();
    }

    public DataEvent get(int position) {
        return events.get(position);
    }

    @Override
    public Iterator<DataEvent> iterator() {
        return released ? Collections.<DataEvent>emptyList().iterator() : events.iterator();
    }

    public void release() {
        released = true;
    }

    public boolean isClosed() {
        return released;
    }
}
