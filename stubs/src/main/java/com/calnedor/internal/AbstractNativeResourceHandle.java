/*
 * Stand-in for the calnedor toolkit's AbstractNativeResourceHandle (the toolkit's own class
 * cannot be had): the handle of an engine object held by a Java object, with its reference count.
 * Creating it records the Java object for the handle in ObjectManager.
 */
package com.calnedor.internal;

import com.calnedor.inventor.Inventor;

public abstract class AbstractNativeResourceHandle {

    private final long handle;
    private int refCount = 0;
    private boolean enqueued = false;
    private boolean closed = false;

    protected AbstractNativeResourceHandle(Inventor owner, long handle, Inventor.ConstructorCommand command) {
        this.handle = handle;
        if (owner != null && handle != 0) {
            ObjectManager.register(handle, owner);
        }
    }

    public long getHandle() {
        return handle;
    }

    public synchronized void DangerousAddRef() {
        refCount++;
    }

    public synchronized int DangerousRefCounter() {
        return refCount;
    }

    public boolean isInvalid() {
        return handle == 0;
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    public synchronized boolean isEnqueued() {
        return enqueued;
    }

    /** Queues the handle for release; false if it was queued already. */
    public synchronized boolean enqueue() {
        if (enqueued) {
            return false;
        }
        enqueued = true;
        ProcessReferenceQueueBounded.add(this);
        return true;
    }

    /** Releases the engine object; called once by ProcessReferenceQueueBounded. */
    synchronized void close() {
        if (!closed) {
            closed = true;
            ObjectManager.unregister(handle);
            releaseHandle(handle);
        }
    }

    protected abstract void releaseHandle(long handle);
}
