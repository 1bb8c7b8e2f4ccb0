/*
 * Pages a PdfRenderer in a ViewPager. Each requested page is drawn into one of a few reused
 * bitmaps and shown in a zoomable SubsamplingScaleImageView. openDescriptor resolves a path string
 * to a file descriptor.
 */
package app.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.f_2;
import androidx.viewpager.widget.PagerAdapter;

import es.voghdev.pdfviewpager.library.R;
import es.voghdev.pdfviewpager.library.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URI;

public final class PdfPagerAdapter extends PagerAdapter
{
	
    public int pageIndex;
    public state.PageStateListener listener;
    public Context context;
    public events.PdfEventListener scaleListener;
	
	public float pageScale;

	@Override
	public final void destroyItem(ViewGroup p1, int p2, Object p3)
	{
	}

	@Override
	public final int getCount()
	{
		// With no renderer yet, the pager is empty.
		return these==null?0:these.getPageCount();
	}

	@Override
	public final boolean isViewFromObject(View p1, Object p2)
	{
		// instantiateItem returns the page view itself as the key.
		return p1==(View)p2;
	}
    public LayoutInflater inflater;
	public PdfRenderer these;
	public BitmapPool videoPool;

	/**
	 * Tries in order: an existing file read-only, then a relative path under the cache directory,
	 * then an absolute path through the content resolver as a file URI in "rw" mode.
	 */
	public final ParcelFileDescriptor openDescriptor(String path) throws FileNotFoundException
	{
		File file = new File(path);

		if (file.exists())
		{
			return ParcelFileDescriptor.open(file,ParcelFileDescriptor.MODE_READ_ONLY);
		}

		if (!path.startsWith("/"))
		{
			return ParcelFileDescriptor.open(new File(context.getCacheDir(),path),ParcelFileDescriptor.MODE_READ_ONLY);
		}

		URI uri = URI.create("file://" + path);
		return context.getContentResolver().openFileDescriptor(Uri.parse(uri.toString()),"rw");
	}
	
	@Override
	public final Object instantiateItem(ViewGroup parent,int page)
	{

		View view = inflater.inflate(R.layout.view_pdf_page,parent,false);
		SubsamplingScaleImageView scv = (SubsamplingScaleImageView) view.findViewById(R.id.subsamplingImageView);
		PdfRenderer renderer = these;

		if (renderer != null)
		{
			if (getCount() >= page)
			{
				PdfRenderer.Page targetPage=renderer.openPage(page);

				// pages share a fixed number of bitmap slots
				int slot=page % videoPool.size;

				// With size 3, pages 1 and 4 both use slot 1, so they render into the same Bitmap
				// object.
				Bitmap[] bitmaps = videoPool.bitmaps;

				// Slots are allocated lazily at the pool's width, height and config.
				if (bitmaps[slot] == null)
				{
					bitmaps[slot] = Bitmap.createBitmap(videoPool.width, videoPool.height, videoPool.config);
				}

				// Clearing first keeps the previous page's pixels out, since render draws over
				// existing content.
				bitmaps[slot].eraseColor(Color.TRANSPARENT);

				Bitmap bitmap = bitmaps[slot];

				if (bitmap == null)
				{
					throw new NullPointerException("Bitmap must not be null");
				}

				scv.setImage(new image.BitmapImageSource(bitmap));

				scv.setOnClickListener(new f_2(2, this));

				targetPage.render(bitmap, null, null,targetPage.RENDER_MODE_FOR_DISPLAY);
				// PdfRenderer allows only one open page at a time, so the page is closed right
				// after rendering.
				targetPage.close();
				parent.addView(view,0);
			}
		}

		return view;
	}


}
