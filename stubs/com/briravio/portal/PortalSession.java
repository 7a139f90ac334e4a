package com.briravio.portal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The player's session with the portal: attributes by key (the player puts its session data there).
 */
public class PortalSession
{
	private final Map<Object, Object> attributes = Collections.synchronizedMap( new HashMap<Object, Object>() );

	public Object getAttribute( final Object key )
	{
		return this.attributes.get( key );
	}

	public void setAttribute( final Object key, final Object value )
	{
		this.attributes.put( key, value );
	}
}
