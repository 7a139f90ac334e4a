package com.briravio.android;

import com.briravio.localization.LocaleSettings;
import com.briravio.portal.NotificationHandler;
import com.briravio.portal.PortalAttributes;
import com.briravio.portal.PortalContext;
import com.briravio.portal.PortalKeys;
import com.briravio.portal.config.PortalConfig;
import com.briravio.portal.data.catalog.Catalog;
import com.briravio.portal.data.catalog.CatalogException;
import com.briravio.portal.render.PortalDefinition;
import com.briravio.portal.setup.config.ControllerConfig;
import com.briravio.portal.site.Site;

import java.io.File;
import java.util.ArrayList;

import javax.a.c;
import javax.a.d;

/**
 * Module setting up the portal of the player: its site (named after the portal group, files in
 * lf/&lt;site&gt;/ of the storage), its catalog, configuration, language settings and notification handler; and
 * opening the portal's URLs in the player.
 */
public abstract class PortalController
	implements com.briravio.portal.controller.base.PortalController
{
	private final APlayerSDK26 player;

	private final ControllerConfig config;

	private LocaleSettings localeSettings;

	public PortalController( APlayerSDK26 player, ControllerConfig config )
	{
		this.player = player;
		this.config = config;
	}

	protected abstract Site createSite( c container );

	protected abstract NotificationHandler createNotificationHandler( boolean modal, PortalContext context );

	protected abstract int getPackageHash();

	/**
	 * @return whether the portal's messages stop the user (they do not in the player)
	 */
	public boolean isModal()
	{
		return false;
	}

	public LocaleSettings getLocaleSettings()
	{
		return localeSettings;
	}

	public void loadUrl( String url )
	{
		player.navigator.go( url );
	}

	@Override
	public void a( d binder )
	{
		c container = binder.a();
		PortalContext context = (PortalContext)container.a( PortalKeys.CONTEXT );
		String root = APlayer.storage.getRootPath();
		File siteDir = new File( root + "/lf/" + config.getName() );
		Catalog catalog;
		try
		{
			catalog = new Catalog( siteDir );
		}
		catch( CatalogException e )
		{
			throw new IllegalStateException( e );
		}
		context.setCatalog( catalog );
		PortalConfig portalConfig = new PortalConfig( root, config.getName(), catalog );
		context.setAttribute( PortalAttributes.PORTAL_CONFIG, portalConfig );
		localeSettings = new LocaleSettings( player.getSupportedLanguages() );
		PortalDefinition site = (PortalDefinition)createSite( container );
		site.initialize( null, null, portalConfig, new ArrayList(), config.getName() );
		context.setAttribute( PortalAttributes.SITE, site );
		context.setAttribute( PortalAttributes.NOTIFICATION_HANDLER, createNotificationHandler( isModal(), context ) );
	}
}
