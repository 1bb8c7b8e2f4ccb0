/*
 * Turns one resource into another, given transform options.
 */
package app.transform;

import options.TransformOptions;

import resource.Resource;

public interface BufferTransform
{
    Resource apply(Resource resource, TransformOptions options);
}
