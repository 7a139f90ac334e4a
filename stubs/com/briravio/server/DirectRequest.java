package com.briravio.server;

import java.util.Map;

/**
 * A request handed to the web app in process: the decoded URL, read relative to the context path.
 */
public class DirectRequest
	implements javax.a.a.b
{
	private final DecodedRequest content;

	private final String contextPath;

	/**
	 * @param contextPath the web app's path prefix, "/app"
	 */
	public DirectRequest( final SessionStore store, final DecodedRequest content, final String contextPath )
	{
		this.content = content;
		this.contextPath = contextPath;
	}

	public String a( final String name )
	{
		return (String)this.content.parameters.get( name );
	}

	public Map b()
	{
		return this.content.parameters;
	}

	public String c()
	{
		String url = this.content.path.substring( this.contextPath.length() + 1 );
		return this.content.query == null ? url : url + "?" + this.content.query;
	}
}
