/*
 * On creation, starts one background thread that passes the feed address from string resources to
 * XmlDataParser; a refused connection is only logged and the thread ends.
 */
package com.star.background.eraser;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

import org.apache.http.conn.HttpHostConnectException;

public class MainActivity extends Activity
{
	/**
	 * Static, so the parser thread and the tests reach the same list this activity owns.
	 */
	public static ArrayList<App> appsList=new ArrayList<App>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		final String appsXmlUrl=getString(R.string.apps_xml_url);
		// A device refuses network work on the main thread.
		new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					new XmlDataParser().parseXmlData(appsXmlUrl);
				}catch(HttpHostConnectException e){
					Log.e("Parsing:",e.getMessage());
				}
			}
		}).start();
	}
}
