package picture

import com.luck.picture.lib.PictureSelectorActivity

/** Holds the picture selector screen a click is handed for. */
class PictureSelectorHolder(var selector: PictureSelectorActivity?)
