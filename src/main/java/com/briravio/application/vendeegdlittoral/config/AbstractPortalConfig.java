/*
 * Defines this application's portal. A subclass supplies three route renderers, and getRoutes
 * pairs them and the fixed page renderers with numeric route ids. initialize loads the
 * configuration through the parent, registers this instance with PortalRegistry, and then resolves
 * the default push sound. getRoutes builds a new array on each call, so the fixed renderers are
 * created anew every time it runs.
 */
package com.briravio.application.vendeegdlittoral.config;

import com.briravio.application.vendeegdlittoral.poi.FouilleGamePage;
import com.briravio.application.vendeegdlittoral.poi.HomePage;
import com.briravio.application.vendeegdlittoral.poi.ListePageRenderer;
import com.briravio.application.vendeegdlittoral.poi.PoiPage;
import com.briravio.application.vendeegdlittoral.poi.PuzzlePage;
import com.briravio.application.vendeegdlittoral.poi.QuizImagePage;
import com.briravio.application.vendeegdlittoral.poi.QuizPage;
import com.briravio.application.vendeegdlittoral.poi.RoutePageRenderer;
import com.briravio.application.vendeegdlittoral.poi.SettingsPage;
import com.briravio.application.vendeegdlittoral.poi.TimedPoiPage;
import com.briravio.application.vendeegdlittoral.poi.WelcomePage;
import com.briravio.core.PortalRegistry;
import com.briravio.core.RouteRenderer;
import com.briravio.portal.config.PortalConfig;
import com.briravio.portal.render.PageRenderer;
import com.briravio.portal.render.PortalDefinition;
import com.briravio.portal.render.RouteEntry;

import java.io.InputStream;
import java.util.List;

/**
 * Portal configuration.
 */
public abstract class AbstractPortalConfig
	extends PortalDefinition
{

	/**
	 * Subclass hook whose result is filed under route 70 in getRoutes; it is called again on every
	 * getRoutes call.
	 */
	protected abstract RouteRenderer createDefaultRoute();

	/**
	 * Subclass hook whose result is filed under route 250 in getRoutes.
	 */
	protected abstract PageRenderer createHomeRoute();

	/**
	 * Subclass hook whose result is filed under route 165 in getRoutes.
	 */
	protected abstract PageRenderer createInfoRoute();


	@Override
	public void initialize( InputStream nfcMenuStream, InputStream themeStream, PortalConfig portalConfig,
		List themes, String site )
	{
		// Loading runs first, so registration and the property read below both happen after the
		// parent has loaded the streams and config.
		super.load( nfcMenuStream, themeStream, portalConfig, themes, site );

		PortalRegistry.register( this );

		defaultPushSound = getProperty( "defaultSoundForPush" );
		// A missing or empty defaultSoundForPush property falls back to CuculusC.wav; for example,
		// an empty string has length 0 and takes the fallback.
		if( defaultPushSound == null || defaultPushSound.length() == 0 )
		{
			defaultPushSound = "CuculusC.wav";
		}
	}


	@Override
	public String getAppName()
	{
		return "canelle";
	}


	@Override
	protected RouteEntry[] getRoutes()
	{
		// Each entry pairs a numeric id with a renderer. The ids are not in order and none
		// repeats, and three entries take their renderer from the subclass hooks.
		RouteEntry[] routes = new RouteEntry[] {
			new RouteEntry( 510, new WelcomePage() ),
			new RouteEntry( 10, new HomePage() ),
			new RouteEntry( 90, new TimedPoiPage() ),
			new RouteEntry( 80, new RoutePageRenderer() ),
			new RouteEntry( 30, new PoiPage() ),
			new RouteEntry( 60, new QuizPage() ),
			new RouteEntry( 360, new QuizImagePage() ),
			new RouteEntry( 50, new ListePageRenderer() ),
			new RouteEntry( 70, createDefaultRoute() ),
			new RouteEntry( 500, new SettingsPage() ),
			new RouteEntry( 260, new FouilleGamePage() ),
			new RouteEntry( 323, new PuzzlePage() ),
			new RouteEntry( 250, createHomeRoute() ),
			new RouteEntry( 165, createInfoRoute() )
		};

		return routes;
	}

}
