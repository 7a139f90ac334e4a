package com.briravio.server.descriptor;

/**
 * Maps a path of the web app ("/getInfoFoi") to a servlet by name.
 */
public class ServletMapping
{
	public String servletName;

	public String urlPattern;
}
