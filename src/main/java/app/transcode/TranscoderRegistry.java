/*
 * Lookup table of conversion entries searched in insertion order. findTranscoder and
 * getTranscodeTypes match entries whose resource class accepts the source type and whose transcode
 * class fits the target. Both short-circuit when the source already is the target. getEncoder
 * scans the same list for an entry whose data class accepts the type, and getInstance lazily
 * builds one shared instance with the no-argument constructor. All lookups are synchronized on the
 * instance.
 */
package app.transcode;

import app.encode.EncoderEntry;
import app.load.ResourceEncoder;
import app.transform.BufferTransform;
import app.transform.ReadOnlyBufferTransform;
import app.transform.TranscoderEntry;

import java.util.ArrayList;
import java.util.Iterator;

public final class TranscoderRegistry {
    /**
     * Created on the first getInstance call, checked once outside and once inside a lock on the
     * class.
     */
    public static TranscoderRegistry instance;
    public ArrayList transcoders;

    /**
     * Both branches create an empty list, so the argument does not change the result.
     */
    public TranscoderRegistry(int variant) {
        switch (variant) {
            case 2:
                this.transcoders = new ArrayList();
                return;
            default:
                this.transcoders = new ArrayList();
                return;
        }
    }

    public static TranscoderRegistry getInstance() {
        if (TranscoderRegistry.instance == null) {
            synchronized (TranscoderRegistry.class) {
                if (TranscoderRegistry.instance == null) {
                    TranscoderRegistry.instance = new TranscoderRegistry();
                }
            }
        }

        return instance;
    }

    public synchronized BufferTransform findTranscoder(Class type, Class type1) {
        BufferTransform transform = null;

        // When the source is already assignable to the target, no entry is consulted; asking for a
        // Bitmap as Object returns IDENTITY.
        if (type1.isAssignableFrom(type)) {
            return ReadOnlyBufferTransform.IDENTITY;
        } else {
            Iterator iterator = this.transcoders.iterator();

            TranscoderEntry entry;
            boolean assignable;
            // The first matching entry wins; running out of entries throws
            // IllegalArgumentException naming both types.
            do {
                if (!iterator.hasNext()) {
                    throw new IllegalArgumentException("No transcoder registered to transcode from " + type + " to " + type1);
                }

                entry = (TranscoderEntry)iterator.next();
                assignable = entry.resourceClass.isAssignableFrom(type) && type1.isAssignableFrom(entry.transcodeClass);
            } while (!assignable);

            transform = entry.transcoder;
            return transform;
        }
    }

    public synchronized ResourceEncoder getEncoder(Class type) {
        for (int i = 0; i < this.transcoders.size(); ++i) {
            EncoderEntry entry = (EncoderEntry)transcoders.get(i);
            // The first entry whose data class is a supertype of type wins, and null is returned
            // when none match.
            if (entry.dataClass.isAssignableFrom(type)) {
                return entry.encoder;
            }
        }

        return null;
    }

    public synchronized ArrayList getTranscodeTypes(Class type, Class type1) {
        ArrayList types = new ArrayList();

        if (type1.isAssignableFrom(type)) {
            types.add(type1);
        } else {
            Iterator iterator = this.transcoders.iterator();

            while (iterator.hasNext()) {
                TranscoderEntry entry = (TranscoderEntry)iterator.next();
                boolean assignable = entry.resourceClass.isAssignableFrom(type) && type1.isAssignableFrom(entry.transcodeClass);
                if (assignable) {
                    // The target class is added once per matching entry, so it can repeat; an
                    // empty list means no entry matched.
                    types.add(type1);
                }
            }
        }

        return types;
    }

    public TranscoderRegistry() {
    }
}
