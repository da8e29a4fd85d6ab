/*
 * Keeps one Bitmap in a static field shared process-wide; insertBitmap and setBitmap both
 * overwrite it.
 */
package com.star.background.eraser;

import android.graphics.Bitmap;

public class Constant
{
	public static Bitmap bitmap=null;
	public static boolean arise=false;
	
	public static Bitmap getBitmap()
	{
		return bitmap;
	}
	public static void insertBitmap(Bitmap b)
	{
		setBitmap(b);
	}
	public static void setBitmap(Bitmap b)
	{
		bitmap=b;
	}
}
