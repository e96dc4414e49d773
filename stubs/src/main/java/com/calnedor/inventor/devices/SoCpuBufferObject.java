/*
 * Stand-in for the calnedor toolkit's SoCpuBufferObject (the toolkit's own class cannot be had): a
 * buffer in main memory, held here as a direct java.nio.ByteBuffer in the platform's byte order.
 * Mapping it to another CPU buffer lets that buffer share its bytes; mapping it to an OpenGL
 * buffer is GPU work, which the stand-in does not do.
 */
package com.calnedor.inventor.devices;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SoCpuBufferObject extends SoBufferObject {

    private ByteBuffer data = ByteBuffer.allocateDirect(0);

    public SoCpuBufferObject() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoCpuBufferObject.class));
    }

    protected SoCpuBufferObject(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    /** Resizes the buffer, keeping the bytes that fit. */
    public synchronized boolean setSize(long size) {
        if (size < 0 || size > Integer.MAX_VALUE) {
            return false;
        }
        if (size != data.capacity()) {
            ByteBuffer resized = ByteBuffer.allocateDirect((int) size);
            ByteBuffer old = data.duplicate();
            old.clear().limit(Math.min(old.capacity(), (int) size));
            resized.put(old).clear();
            data = resized;
        }
        return true;
    }

    public synchronized long getSize() {
        return data.capacity();
    }

    /** The buffer's bytes, from the start, in the platform's byte order. */
    public synchronized ByteBuffer map(SoBufferObject.AccessModes accessMode) {
        ByteBuffer view = data.duplicate();
        view.clear();
        return view.order(ByteOrder.nativeOrder());
    }

    public void unmap() {
    }

    /** Makes target share this buffer's bytes from start, for length bytes (-1: to the end). */
    public void map(SoCpuBufferObject target, SoBufferObject.AccessModes accessMode, long start, long length) {
        ByteBuffer shared;
        synchronized (this) {
            int from = (int) Math.max(0, Math.min(start, data.capacity()));
            int count = length < 0 ? data.capacity() - from : (int) Math.min(length, data.capacity() - from);
            ByteBuffer view = data.duplicate();
            view.clear().position(from).limit(from + count);
            shared = view.slice();
        }
        synchronized (target) {
            target.data = shared;
        }
    }

    public void map(SoCpuBufferObject target, SoBufferObject.AccessModes accessMode, long start) {
        map(target, accessMode, start, -1);
    }

    public void map(SoCpuBufferObject target, SoBufferObject.AccessModes accessMode) {
        map(target, accessMode, 0, -1);
    }

    /** Ends a map to target: it no longer shares this buffer's bytes. */
    public void unmap(SoCpuBufferObject target) {
        synchronized (target) {
            target.data = ByteBuffer.allocateDirect(0);
        }
    }

    public void map(SoGLBufferObject target, SoBufferObject.AccessModes accessMode, long start, long length) {
    }

    public void map(SoGLBufferObject target, SoBufferObject.AccessModes accessMode, long start) {
        map(target, accessMode, start, -1);
    }

    public void map(SoGLBufferObject target, SoBufferObject.AccessModes accessMode) {
        map(target, accessMode, 0, -1);
    }

    public void unmap(SoGLBufferObject target) {
    }
}
