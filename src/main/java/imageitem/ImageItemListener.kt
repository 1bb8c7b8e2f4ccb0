package imageitem

/** Marks a callback object that serves image items (ImageBrowseCallbacks). */
interface ImageItemListener
