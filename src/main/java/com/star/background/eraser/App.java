/*
 * Holds one listed app's icon bitmap, name and link as plain get/set pairs with no checks, so each
 * field stays null until set.
 */
package com.star.background.eraser;

import android.graphics.Bitmap;

public class App
{
	private Bitmap image;
	private String appName,appUrl;

	public Bitmap getImage()
	{
		return image;
	}
	public void setImage(Bitmap image)
	{
		this.image=image;
	}
	public String getAppName()
	{
		return appName;
	}
	public void setAppName(String appName)
	{
		this.appName=appName;
	}
	public String getAppUrl()
	{
		return appUrl;
	}
	public void setAppUrl(String appUrl)
	{
		this.appUrl=appUrl;
	}
}
