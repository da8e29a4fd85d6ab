package com.star.background.eraser;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.apache.http.conn.HttpHostConnectException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlDataParser 
{
	private XmlPullParserFactory factory ;
	private URL dataUrl ;
	private XmlPullParser xmlPullParser;
	private URLConnection connection;
	private App data;
	private String rootNode,referenceNode,appicon,appname,appurl;
	
	private InputStreamReader inputStreamReader;
	private String textData;
	private boolean done=false;
	private int eventType;
	
	/**
	 * Fills MainActivity.appsList from the XML at the given address. Any failure is logged rather
	 * than thrown, leaving whatever list exists at that point.
	 */
	public void parseXmlData(String appsXmlUrl) throws HttpHostConnectException{
		try
		{
			// set xml tags
		    rootNode="apps";
			// Tag names are matched ignoring case.
			referenceNode = "app";
			appicon = "image";
			appname = "name";
			appurl = "url";
			// Below are methods to read the contents of XML data
			Log.i("Parsing:","Connecting to website");
			factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			xmlPullParser = factory.newPullParser();
	        // set input as xml data
			dataUrl = new URL(appsXmlUrl);
			connection = dataUrl.openConnection();
			connection.setUseCaches(false);
	        // 30000 ms is a 30 second limit on connecting.
	        connection.setConnectTimeout(30000);
			inputStreamReader = new InputStreamReader(connection.getInputStream());
			xmlPullParser.setInput(inputStreamReader);
			Log.i("Parsing:","start parsing");
			//checking the end of xml document
			eventType = xmlPullParser.getEventType();
			// done ends the loop at the closing apps tag, ignoring anything after it.
			while(eventType != XmlPullParser.END_DOCUMENT&&!done)
			{
				switch (eventType) 
				{
				case XmlPullParser.START_TAG:
					try
					{
			       textData = xmlPullParser.getName();
			       // create new list object if root node is matched
				   if(textData.equalsIgnoreCase(rootNode))
				   {
				     // Each apps start tag replaces the whole list, discarding earlier entries.
				     MainActivity.appsList = new ArrayList<App>();
				   }
				   // create new App object if app node is matched
					else if(textData.equalsIgnoreCase(referenceNode)){
						data = new App();
				}
					// extract data from tag
					else if(textData.equalsIgnoreCase(appicon))
					{
						// The icon is downloaded during parsing, so each app waits on its image.
						// Tags like this one rely on data from an enclosing app tag.
						data.setImage(getBitmapFromURL(xmlPullParser.nextText()));
				}
					else if(textData.equalsIgnoreCase(appname)){
						data.setAppName(xmlPullParser.nextText());
				}
					else if(textData.equalsIgnoreCase(appurl)){
						data.setAppUrl(xmlPullParser.nextText());

				  }
					}catch(Exception e){
						// On an error the same tag is handled again. A failed image, name or url
						// becomes null, and the break skips the log.
						if(textData.equalsIgnoreCase(rootNode)){
							//create a new list
							  MainActivity.appsList = new ArrayList<App>();
							  break;
							 }
							// create a new App if <app> is found
							else if(textData.equalsIgnoreCase(referenceNode)){
								data = new App();
						}
							// else check for other nodes within <app>
							else if(textData.equalsIgnoreCase(appicon)){
								data.setImage(null);
						}
							else if(textData.equalsIgnoreCase(appname)){
								data.setAppName(null);
						}
							else if(textData.equalsIgnoreCase(appurl)){
								data.setAppUrl(null);

						  }

							Log.e("Exception in parsing data",String.valueOf(e.getMessage()));
					}
					break;
				case XmlPullParser.END_TAG:
					// A null name keeps the previous tag's text.
					if(xmlPullParser.getName()!=null){
						textData = xmlPullParser.getName();}
					// set data values in model object
					if(textData.equalsIgnoreCase(referenceNode)){
					    // The app is added only at its end tag, into the list made by the apps
					    // start tag.
					    MainActivity.appsList.add(data);
					    data = null;
					    Log.i("Parsing:",MainActivity.appsList.size()+"");
					}
					else if(textData.equalsIgnoreCase(rootNode))
					{
						done = true;
					}
					break;
				}

				eventType = xmlPullParser.next();
			}
			Log.i("Parsing:","end parsing");
			Log.i("List size:",MainActivity.appsList.size()+"");
		}
		catch (Exception e) 
		{
			Log.i("Parsing:","exception in parsing");
			Log.e("in XMLDataParse",String.valueOf(e.getMessage()));
		}
		finally
		{
			try
			{
				if(inputStreamReader!=null)
					inputStreamReader.close();
			}catch(IOException e){
				e.printStackTrace();
			}
		}

}
	
	/**
	 * Returns null on an I/O error, and also when the stream cannot be decoded as an image.
	 */
	private Bitmap getBitmapFromURL(String src) {
	    try {
	        URL url = new URL(src);
	        HttpURLConnection connection = (HttpURLConnection) url
	                .openConnection();
	        connection.setDoInput(true);
	        connection.connect();
	        InputStream input = connection.getInputStream();
	        try {
	            return BitmapFactory.decodeStream(input);
	        } finally {
	            input.close();
	            connection.disconnect();
	        }
	    } catch (IOException e) {
	        e.printStackTrace();
	        return null;
	    }
	}
}
