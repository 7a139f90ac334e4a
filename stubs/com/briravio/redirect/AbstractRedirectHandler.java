package com.briravio.redirect;

import com.briravio.portal.navigation.PageContext;
import com.briravio.portal.navigation.PageHandler;
import com.briravio.portal.navigation.PageResult;
import com.briravio.portal.page.PageRequest;

/**
 * Base of the page handlers that send the player to another page.
 */
public abstract class AbstractRedirectHandler
	implements PageHandler
{
	/**
	 * Builds the answer of a redirect.
	 */
	protected abstract PageResult redirect( String requestedURL, RedirectRequest redirect, PageRequest request, PageContext context );

	/**
	 * @return the URL relative to the app: "./getHomePage" and "/getHomePage" give "getHomePage"
	 */
	protected String resolveUrl( final PageRequest request, final PageContext context, final String url )
	{
		if( url.startsWith( "./" ) )
		{
			return url.substring( 2 );
		}
		return url.startsWith( "/" ) ? url.substring( 1 ) : url;
	}
}
