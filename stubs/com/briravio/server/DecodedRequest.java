package com.briravio.server;

import java.util.Map;

/**
 * A requested URL taken apart: path ("/app/getInfoFoi"), query, decoded parameters, and the
 * content type asked for.
 */
public class DecodedRequest
{
	public String path;

	public String query;

	public Map parameters;

	public String contentType;
}
