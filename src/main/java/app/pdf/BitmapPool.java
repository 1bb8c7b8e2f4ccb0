/*
 * Reusable page bitmap slots plus the size and config used to create them.
 */
package app.pdf;

import android.graphics.Bitmap;

public final class BitmapPool
{
	public Bitmap.Config config;
	public int width;
	public int height;
	public Bitmap[] bitmaps;
	public int size;
}
