/*
 * Mode 0 hands the resource back untouched; any other mode copies the bytes of the buffer behind
 * the resource into a new ByteArrayResource.
 */
package app.transform;

import app.handlers.ArrayRange;

import data.ByteArrayResource;

import media.BufferSource;

import media.ItemWrapper;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import options.TransformOptions;

import resource.Resource;

import util.BufferUtils;

public final class ReadOnlyBufferTransform implements BufferTransform
{
    /**
     * Shared pass-through instance using mode 0.
     */
    public static final ReadOnlyBufferTransform IDENTITY = new ReadOnlyBufferTransform(0);
    public final int mode;

    public ReadOnlyBufferTransform(int mode)
    {
        this.mode = mode;
    }

    @Override
    public Resource apply(Resource resource, TransformOptions options)
    {
        Resource result;
        switch (mode){
            case 0:
                result = resource;
                break;
            default:
                // The resource must wrap an ItemWrapper whose source is a BufferSource, or the
                // casts throw ClassCastException; the read-only view has its own position and
                // limit, so reading it leaves the source buffer's position unchanged.
                ByteBuffer buffer = ((BufferSource)((ItemWrapper)resource.get()).state.source).reader.data.asReadOnlyBuffer();
                int bufferSize = BufferUtils.bufferSize;
                ArrayRange range;
                if (!buffer.isReadOnly() && buffer.hasArray()) {
                    byte[] backing = buffer.array();
                    int arrayOffset = buffer.arrayOffset();
                    int limit = buffer.limit();
                    range = new ArrayRange(0);
                    range.array = backing;
                    range.offset = arrayOffset;
                    range.limit = limit;
                } else {
                    range = null;
                }
                byte[] bytes;
                // reuse the backing array only when it is exactly the buffer's content
                if (range != null && range.offset == 0
                        && ((byte[])range.array).length == range.limit) {
                    bytes = buffer.array();
                } else {
                    // The copy reads from index 0 up to the limit, whatever the current position:
                    // a buffer with limit 1024 yields a 1024-byte array.
                    ByteBuffer copy = buffer.asReadOnlyBuffer();
                    bytes = new byte[copy.limit()];
                    ((Buffer)copy).position(0);
                    copy.get(bytes);
                }

                result = new ByteArrayResource(bytes);
                break;
        }
        return result;
    }
}
