package com.briravio.portal.cache;

/**
 * A page kept in the session's page cache: its app URL.
 */
public class CachedPage
{
	private final String url;

	CachedPage( final String url_ )
	{
		this.url = url_;
	}

	public String getUrl()
	{
		return this.url;
	}
}
