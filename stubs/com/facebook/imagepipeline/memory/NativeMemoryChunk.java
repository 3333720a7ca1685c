// Working replacement for Fresco 0.12's NativeMemoryChunk, whose native library does not load on the JVM host: the chunk's bytes live in a Java array.
package com.facebook.imagepipeline.memory;

import java.io.Closeable;

public class NativeMemoryChunk implements Closeable {
    private final byte[] mBytes;
    private boolean mClosed;

    public NativeMemoryChunk(int size) {
        mBytes = new byte[size];
    }

    public NativeMemoryChunk() {
        mBytes = new byte[0];
        mClosed = true;
    }

    @Override
    public synchronized void close() {
        mClosed = true;
    }

    public synchronized boolean isClosed() {
        return mClosed;
    }

    public int getSize() {
        return mBytes.length;
    }

    /** Copies up to count bytes from byteArray at byteArrayOffset to this chunk at offset; returns how many were copied. */
    public synchronized int write(int offset, byte[] byteArray, int byteArrayOffset, int count) {
        checkOpen();
        int n = Math.min(Math.max(0, mBytes.length - offset), count);
        System.arraycopy(byteArray, byteArrayOffset, mBytes, offset, n);
        return n;
    }

    /** Copies up to count bytes from this chunk at offset to byteArray at byteArrayOffset; returns how many were copied. */
    public synchronized int read(int offset, byte[] byteArray, int byteArrayOffset, int count) {
        checkOpen();
        int n = Math.min(Math.max(0, mBytes.length - offset), count);
        System.arraycopy(mBytes, offset, byteArray, byteArrayOffset, n);
        return n;
    }

    public synchronized byte read(int offset) {
        checkOpen();
        return mBytes[offset];
    }

    /** Copies count bytes from this chunk at offset to other at otherOffset. */
    public void copy(int offset, NativeMemoryChunk other, int otherOffset, int count) {
        synchronized (this) {
            synchronized (other) {
                checkOpen();
                other.checkOpen();
                System.arraycopy(mBytes, offset, other.mBytes, otherOffset, count);
            }
        }
    }

    /** No native address here: an id that tells chunks apart. */
    public long getNativePtr() {
        return System.identityHashCode(this);
    }

    private void checkOpen() {
        if (mClosed) {
            throw new IllegalStateException("closed");
        }
    }
}
