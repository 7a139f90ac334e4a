package com.briravio.portal.render;

import com.briravio.portal.config.PortalConfig;
import com.briravio.portal.data.model.Page;
import com.briravio.portal.site.Site;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * A site of the portal: its id, its files (lf/&lt;site id&gt;/ of the storage), its properties and its route
 * table, which gives the renderer of a catalog page by the page's template.
 */
public abstract class PortalDefinition
	implements Site
{
	private String id;

	private PortalConfig config;

	protected String defaultPushSound;

	public abstract String getAppName();

	protected abstract RouteEntry[] getRoutes();

	/**
	 * Sets the site up; the app has no NFC menu and no theme: both streams may be null.
	 */
	public void initialize( InputStream nfcMenuStream, InputStream themeStream, PortalConfig portalConfig, List themes,
		String site )
	{
		load( nfcMenuStream, themeStream, portalConfig, themes, site );
	}

	public void load( InputStream nfcMenuStream, InputStream themeStream, PortalConfig portalConfig, List themes,
		String site )
	{
		config = portalConfig;
		id = site;
	}

	public String getProperty( String key )
	{
		return config.getProperty( key );
	}

	@Override
	public String getId()
	{
		return id;
	}

	@Override
	public String readFile( String name )
	{
		try
		{
			return new String( Files.readAllBytes( new File( config.getRootPath() + "/lf/" + id, name ).toPath() ),
				StandardCharsets.UTF_8 );
		}
		catch( IOException e )
		{
			return null;
		}
	}

	/**
	 * @return the renderer of the route whose id is the page's template, or null
	 */
	public PageRenderer getRenderer( Page page )
	{
		for( RouteEntry route : getRoutes() )
		{
			if( String.valueOf( route.id ).equals( page.getRouteId() ) )
			{
				return route.renderer;
			}
		}
		return null;
	}
}
