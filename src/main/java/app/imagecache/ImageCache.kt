/*
 * A plain holder shared by the loader, the memory cache and the fragment; both fields start null.
 */
package app.imagecache

/**
 * 缩略图缓存：items 放可复用的位图，values 是内存缓存。(app.push3.PushStore holds the same two
 * fields among push and picture-selector code and stays out of the build.)
 */
class ImageCache {
    var items: MutableSet<Any>? = null
    var values: ImageMemoryCache? = null
}
