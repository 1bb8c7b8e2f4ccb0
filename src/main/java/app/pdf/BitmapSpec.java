/*
 * ARGB_8888 as default config, plus maximum page width, height and count.
 */
package app.pdf;

import android.graphics.Bitmap;

public final class BitmapSpec
{
	public static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.ARGB_8888;
	public int maxWidth;
	public int maxHeight;
	public int maxPages;
}
