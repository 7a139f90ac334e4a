package com.briravio.portal.config;

import com.briravio.portal.data.catalog.Catalog;
import com.briravio.portal.data.config.Config;

/**
 * The portal's configuration: the storage root of its content (data folder: conf/), the site's name on the
 * content server and the properties of the site's catalog (the feature code under "code").
 */
public class PortalConfig
	implements com.briravio.portal.PortalConfig, Config, DataProvider
{
	private final String rootPath;

	private final String identifier;

	private final Catalog catalog;

	public PortalConfig( String rootPath, String identifier, Catalog catalog )
	{
		this.rootPath = rootPath;
		this.identifier = identifier;
		this.catalog = catalog;
	}

	public String getRootPath()
	{
		return rootPath;
	}

	@Override
	public String getDataPath()
	{
		return rootPath + "/conf";
	}

	@Override
	public String getIdentifier()
	{
		return identifier;
	}

	@Override
	public String getCode()
	{
		return getProperty( "code" );
	}

	public String getProperty( String key )
	{
		return catalog.getProperty( key );
	}
}
