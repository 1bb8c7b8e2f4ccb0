package picturepreview

/** Marks a callback object that serves picture preview clicks (ImageBrowseCallbacks). */
interface PictureClickCallback
