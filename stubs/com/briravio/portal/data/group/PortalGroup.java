package com.briravio.portal.data.group;

import com.briravio.portal.setup.config.ControllerConfig;

/**
 * A portal group: its name (its site and its storage folder) and its address on the content server. Its
 * resources are the files of its storage: it has no resolver of its own.
 */
public class PortalGroup
	implements ControllerConfig
{
	public final String name;

	public final String url;

	public PortalGroup( String name, String url )
	{
		this.name = name;
		this.url = url;
	}

	@Override
	public String getName()
	{
		return name;
	}

	public ResourceResolver getResourceResolver()
	{
		return null;
	}
}
