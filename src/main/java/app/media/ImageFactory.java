/*
 * Implements bitmap, pool-object, emojicon and value-callback hooks in one class, with kind
 * choosing what create() builds.
 */
package app.media;

import android.graphics.Bitmap;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.provider.EaseEmojiconInfoProvider;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import bitmaps.BitmapSupplier;

import digest.DigestContainer;

import engine.PooledEntry;

import pool.ObjectFactory;

public class ImageFactory implements BitmapSupplier, ObjectFactory, EaseEmojiconInfoProvider, EMValueCallBack
{
	public final int kind;

	public ImageFactory(int kin)
	{
		kind = kin;
	}
	
	/**
	 * Keeps names already in lib*.so form; others go through System.mapLibraryName, so "foo"
	 * becomes "libfoo.so" on Android.
	 */
	public static String libraryFileName(String fileName)
	{
		if((fileName.startsWith("lib"))&&(fileName.endsWith(".so")))
			return fileName;
		else
			return System.mapLibraryName(fileName);
    }

	/**
	 * Both create variants allocate a fresh bitmap; nothing is reused here.
	 */
	@Override
	public Bitmap createBitmap(int width, int height, Bitmap.Config config)
	{
		return Bitmap.createBitmap(width, height, config);
	}

	@Override
	public Bitmap createBitmapWithConfig(int width, int height, Bitmap.Config config)
	{
		return Bitmap.createBitmap(width, height, config);
	}

	@Override
	public void recycle(Bitmap bitmap)
	{
		bitmap.recycle();
	}

	@Override
	public void reset()
	{
	}

	@Override
	public Object create()
	{
		// Kind 3 yields a PooledEntry; any other kind gets a DigestContainer around a new SHA-256
		// digest, and a missing algorithm becomes an unchecked exception.
		switch(kind)
		{
			case 3:
				return new PooledEntry();
				
			default:
				try
				{
					return new DigestContainer(MessageDigest.getInstance("SHA-256"));
				}
				catch(NoSuchAlgorithmException e)
				{
					throw new RuntimeException(e);
				}	
		}  
		
	}
	
	@Override
	public EaseEmojicon getEmojiconInfo(String p1)
	{
		return null;
	}

	@Override
	public Map getTextEmojiconMapping()
	{
		return null;
	}

	@Override
	public void onSuccess(Object p1)
	{
		String token =  (String) p1;
	}

	@Override
	public void onError(int p1, String p2)
	{
		// Upload failures are only logged through Logger.
		Logger.log("头像昵称，上传失败 :" + p1 + "  " + p2);
	}

	@Override
	public void onCode(int p1)
	{
	}

}
