package externalpreview

import com.luck.picture.lib.PictureExternalPreviewActivity

/** Holds the external picture preview screen a back press is handed for. */
class ExternalPreviewHolder(var activity: PictureExternalPreviewActivity)
