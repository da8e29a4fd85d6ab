/*
 * Calls the parser directly on small XML feeds written to temporary files. The tests check that
 * the feed's apps replace the static list, that icons which cannot be fetched leave null images,
 * and that an unreadable feed leaves the list object untouched.
 */
package com.star.background.eraser;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XmlDataParserTest
{
	/**
	 * Wraps the app entries in an apps root and returns a file: URI, so the feed is read without a
	 * server.
	 */
	private static String feed(String apps) throws Exception
	{
		Path file=Files.createTempFile("apps",".xml");
		Files.writeString(file,"<?xml version=\"1.0\"?><apps>"+apps+"</apps>");
		return file.toUri().toString();
	}

	private static String app(String name,String image)
	{
		return "<app><name>"+name+"</name><url>market://"+name+"</url><image>"+image+"</image></app>";
	}

	@Test
	public void feedReplacesTheListWithItsApps() throws Exception
	{
		// Seeded with one blank App, so ending with 2 entries rather than 3 shows the list is
		// replaced, not added to.
		MainActivity.appsList=new ArrayList<App>(List.of(new App()));
		HttpServer server=MainActivityTest.serveStubs();
		try
		{
			new XmlDataParser().parseXmlData(feed(app("One","http://localhost:8080/red.png")+app("Two","http://localhost:8080/blue.png")));
		}finally{
			server.stop(0);
		}
		assertEquals(2,MainActivity.appsList.size());
		App two=MainActivity.appsList.get(1);
		assertEquals("Two",two.getAppName());
		assertEquals("market://Two",two.getAppUrl());
		assertEquals(32,two.getImage().getHeight());
		// The seeded blank App has no image, so a non-null image shows that entry 0 is the parsed
		// app.
		assertNotNull(MainActivity.appsList.get(0).getImage());
	}

	@Test
	public void anythingAfterTheClosingAppsTagIsIgnored() throws Exception
	{
		// The single app comes before a stray second apps element, and only that app is counted.
		new XmlDataParser().parseXmlData(feed(app("One","none")+"</apps><apps>"));
		assertEquals(1,MainActivity.appsList.size());
	}

	@Test
	public void anIconThatCannotBeFetchedLeavesTheAppWithNoImage() throws Exception
	{
		// Nothing answers on port 1, and a file: address is not an HTTP connection.
		new XmlDataParser().parseXmlData(feed(app("Refused","http://localhost:1/a.png")+app("File",feed(""))));
		assertEquals(2,MainActivity.appsList.size());
		for(App app:MainActivity.appsList)
			assertNull(app.getImage());
		assertEquals("File",MainActivity.appsList.get(1).getAppName());
	}

	@Test
	public void aFeedThatCannotBeReadIsLoggedAndLeavesTheList() throws Exception
	{
		ArrayList<App> list=new ArrayList<App>(List.of(new App()));
		MainActivity.appsList=list;
		new XmlDataParser().parseXmlData("file:/no/such/apps.xml");
		// The same object is expected, so a failed read neither swaps nor clears the list.
		assertSame(list,MainActivity.appsList);
		assertEquals(1,list.size());
	}
}
