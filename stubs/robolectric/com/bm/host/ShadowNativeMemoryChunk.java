// Host stand-in: Fresco keeps image bytes in native memory through libimagepipeline, which has no build for the
// JVM; here each chunk is a Java byte array, its address the chunk's number in the high 32 bits plus an offset.
package com.bm.host;

import com.facebook.imagepipeline.memory.NativeMemoryChunk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(NativeMemoryChunk.class)
public class ShadowNativeMemoryChunk {
    private static final Map<Long, byte[]> chunks = new ConcurrentHashMap<>();
    private static final AtomicLong last = new AtomicLong();

    @Implementation
    protected static long nativeAllocate(int size) {
        long number = last.incrementAndGet();
        chunks.put(number, new byte[size]);
        // Unlike a native pointer, this address is the chunk number shifted left 32 bits; offsets
        // Fresco adds land in the low bits.
        return number << 32;
    }

    @Implementation
    protected static void nativeFree(long address) {
        chunks.remove(address >>> 32);
    }

    @Implementation
    protected static void nativeCopyToByteArray(long address, byte[] target, int offset, int count) {
        System.arraycopy(chunk(address), (int) address, target, offset, count);
    }

    @Implementation
    protected static void nativeCopyFromByteArray(long address, byte[] source, int offset, int count) {
        System.arraycopy(source, offset, chunk(address), (int) address, count);
    }

    @Implementation
    protected static void nativeMemcpy(long to, long from, int count) {
        System.arraycopy(chunk(from), (int) from, chunk(to), (int) to, count);
    }

    @Implementation
    protected static byte nativeReadByte(long address) {
        return chunk(address)[(int) address];
    }

    private static byte[] chunk(long address) {
        return chunks.get(address >>> 32);
    }
}
