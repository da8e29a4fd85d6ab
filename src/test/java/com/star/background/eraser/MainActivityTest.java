/*
 * Runs the activity under Robolectric against a local HTTP server on port 8080 that returns files
 * from the stubs directory. The test waits for the background parse to log, then checks the shared
 * list.
 */
package com.star.background.eraser;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	/** Serves stubs/, the stand-in for the apps feed's server, on http://localhost:8080/. */
	static HttpServer serveStubs() throws Exception
	{
		HttpServer server=HttpServer.create(new InetSocketAddress("localhost",8080),0);
		server.createContext("/",exchange->{
			// The request path is joined under stubs, so a request for /red.png reads
			// stubs/red.png.
			byte[] body=Files.readAllBytes(Paths.get("stubs",exchange.getRequestURI().getPath()));
			exchange.sendResponseHeaders(200,body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	@Test
	public void startLoadsTheAppsFeed() throws Exception
	{
		// Sends the logs that Robolectric captures to standard output.
		ShadowLog.stream=System.out;
		HttpServer server=serveStubs();
		try
		{
			// The list is static and shared with other tests, so it is emptied first.
			MainActivity.appsList.clear();
			Robolectric.buildActivity(MainActivity.class).setup();
			// Polls at most 100 times at 100 ms, about 10 s, for a "List size:" log entry, which
			// marks the end of the background parse.
			for(int i=0;i<100&&ShadowLog.getLogsForTag("List size:").isEmpty();i++)
				Thread.sleep(100);
		}finally{
			server.stop(0);
		}
		// Checks run only after the server stops; the stub feed must give two apps with
		// 32-pixel-wide icons.
		assertEquals(2,MainActivity.appsList.size());
		assertEquals("Photo Blender",MainActivity.appsList.get(0).getAppName());
		assertEquals("market://details?id=com.example.stickermaker",MainActivity.appsList.get(1).getAppUrl());
		for(App app:MainActivity.appsList)
			assertEquals(32,app.getImage().getWidth());
	}
}
