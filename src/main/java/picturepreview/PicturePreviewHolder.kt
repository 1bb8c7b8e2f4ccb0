package picturepreview

import com.luck.picture.lib.PicturePreviewActivity

/** Holds the picture preview screen a back press is handed for. */
class PicturePreviewHolder(var activity: PicturePreviewActivity?)
