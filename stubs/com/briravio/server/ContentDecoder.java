package com.briravio.server;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;

/**
 * Decodes a requested URL ("/app/getInfoFoi?id=5&from=2") into a DecodedRequest.
 */
public class ContentDecoder
{
	/**
	 * @return the decoded request, or null when a parameter is not validly URL-encoded
	 */
	public DecodedRequest decode( final String url, final String contentType )
	{
		DecodedRequest request = new DecodedRequest();
		request.contentType = contentType;
		request.parameters = new LinkedHashMap();
		int mark = url.indexOf( '?' );
		request.path = mark < 0 ? url : url.substring( 0, mark );
		request.query = mark < 0 ? null : url.substring( mark + 1 );
		if( request.query == null )
		{
			return request;
		}
		try
		{
			for( String pair : request.query.split( "&" ) )
			{
				if( pair.length() == 0 )
				{
					continue;
				}
				int equals = pair.indexOf( '=' );
				String name = equals < 0 ? pair : pair.substring( 0, equals );
				String value = equals < 0 ? "" : pair.substring( equals + 1 );
				request.parameters.put( URLDecoder.decode( name, "UTF-8" ), URLDecoder.decode( value, "UTF-8" ) );
			}
		}
		catch( UnsupportedEncodingException | IllegalArgumentException e )
		{
			return null;
		}
		return request;
	}
}
