package com.briravio.core;

import com.briravio.portal.site.Site;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The portal definitions of the running app, by site id.
 */
public final class PortalRegistry
{
	private static final Map<String, Site> sites = new ConcurrentHashMap<String, Site>();

	private PortalRegistry()
	{
	}

	public static void register( Site site )
	{
		sites.put( site.getId(), site );
	}
}
