/*
 * Serves media bytes to Android's MediaDataSource from an in-memory ByteBuffer, reporting the
 * buffer's limit as the size.
 */
package app.render;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferMediaSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferMediaSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void close() {
    }

    @Override
    public long getSize() {
        return this.buffer.limit();
    }

    @Override
    public int readAt(long pos, byte[] out, int offset, int len) {
        // Moves the shared buffer position to pos on each call. For example, limit 100, pos 90 and
        // len 32 copy 10 bytes. A pos at or past the limit returns -1 as end of data.
        int size = 0;

        if (pos < this.buffer.limit()) {
            ((Buffer) this.buffer).position((int)pos);
            size = Math.min(len, this.buffer.remaining());
            this.buffer.get(out, offset, size);
        } else {
            size = -1;
        }

        return size;
    }
}
