/*
 * Callback that prepares a MediaMetadataRetriever for a given model object.
 */
package app.render;

import android.media.MediaMetadataRetriever;

public interface RetrieverConfigurer {
    void apply(MediaMetadataRetriever retriever, Object model);
}
