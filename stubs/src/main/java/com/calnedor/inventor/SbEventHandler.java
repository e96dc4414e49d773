/*
 * Stand-in for the calnedor toolkit's SbEventHandler (the toolkit's own class cannot be had): the
 * listeners of one event of an engine object. The first listener added hooks the event in the
 * engine (addNativeEventHandler, which stores the engine's id in m_nativeEventHandler), the last
 * one removed unhooks it. fireEvent delivers an event to every listener.
 */
package com.calnedor.inventor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SbEventHandler<T extends SbEventArg> {

    protected long m_nativeEventHandler;

    private final List<SbEventListener<T>> listeners = new CopyOnWriteArrayList<>();

    public synchronized void addEventListener(SbEventListener<T> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        }
        boolean first = listeners.isEmpty();
        listeners.add(listener);
        if (first) {
            addNativeEventHandler();
        }
    }

    public synchronized boolean removeEventListener(SbEventListener<T> listener) {
        boolean removed = listeners.remove(listener);
        if (removed && listeners.isEmpty()) {
            removeNativeEventHandler();
            m_nativeEventHandler = 0;
        }
        return removed;
    }

    /** Delivers an event to the listeners, in the order they were added. */
    public void fireEvent(T arg) {
        for (SbEventListener<T> listener : listeners) {
            listener.onEvent(arg);
        }
    }

    protected void addNativeEventHandler() {
    }

    protected void removeNativeEventHandler() {
    }
}
