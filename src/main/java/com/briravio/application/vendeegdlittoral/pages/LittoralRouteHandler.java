/*
 * Extends RouteHandler at three points. createPageForUrl records a referrer with the tracking
 * service when the parent returns a page and the parameters hold a from value. createRouteScreen
 * wraps the parent's options in RenderOptions together with display, font, video, route download
 * and tracking services from the registry. resolveRoute aligns the view switcher's view type with
 * the kind of layout before delegating.
 */
package com.briravio.application.vendeegdlittoral.pages;

import com.briravio.android.ViewSwitcher;
import com.briravio.android.video.VideoKeys;
import com.briravio.android.video.VideoService;
import com.briravio.application.RouteHandler;
import com.briravio.application.limousin.routesDL.IRoutesDownloadManager;
import com.briravio.application.limousin.routesDL.RoutesDownloadKeys;
import com.briravio.display.DisplayKeys;
import com.briravio.display.DisplayService;
import com.briravio.font.FontKeys;
import com.briravio.font.FontService;
import com.briravio.portal.PortalContext;
import com.briravio.portal.config.PortalConfig;
import com.briravio.portal.data.catalog.Catalog;
import com.briravio.portal.data.model.Page;
import com.briravio.portal.data.route.RouteDefinition;
import com.briravio.portal.data.route.RouteTemplate;
import com.briravio.portal.errors.PortalException;
import com.briravio.portal.render.ContentListRenderer;
import com.briravio.portal.render.Options;
import com.briravio.portal.render.PageRenderer;
import com.briravio.portal.render.PortalScreen;
import com.briravio.portal.render.RenderException;
import com.briravio.portal.render.RenderOptions;
import com.briravio.portal.render.Route;
import com.briravio.portal.render.SearchService;
import com.briravio.tracking.TrackingKeys;
import com.briravio.tracking.TrackingService;
import com.briravio.ui.UiKeys;

import java.util.Map;

import javax.a.c;

public class LittoralRouteHandler
	extends RouteHandler
{

	@Override
	protected PortalScreen createPageForUrl( c services, PortalContext context, String url,
		Catalog transaction, int profile, Map params )
		throws PortalException
	{
		PortalScreen page = super.createPageForUrl( services, context, url, transaction, profile, params );
		// Tracking happens only after a page was built; a null page is returned without tracking.
		if( page != null )
		{
			TrackingService tracking = (TrackingService)services.a( TrackingKeys.SERVICE );
			String referrer = (String)params.get( "from" );
			// For example, from=home while opening url X records the pair (home, X); without a
			// from parameter nothing is recorded.
			if( referrer != null )
			{
				tracking.trackReferrer( referrer, url );
			}
		}

		return page;
	}


	@Override
	protected Options createRouteScreen( SearchService cmsSearchService,
		RouteDefinition routeDefinition, PortalConfig config,
		Catalog transaction, RouteTemplate defaultLayout, PortalContext context,
		Map params, c services )
	{
		DisplayService displayService = (DisplayService)services.a( DisplayKeys.SERVICE );
		FontService fontService = (FontService)services.a( FontKeys.SERVICE );
		VideoService videoService = (VideoService)services.a( VideoKeys.SERVICE );
		IRoutesDownloadManager offlineService = (IRoutesDownloadManager)services.a(
			RoutesDownloadKeys.MANAGER );
		TrackingService trackingService = (TrackingService)services.a( TrackingKeys.SERVICE );

		// The service array keeps a fixed order (display, font, video, downloads, tracking), and
		// the parent's options go in as the second constructor argument.
		return new RenderOptions(
			new Object[] {
			displayService,
			fontService,
			videoService,
			offlineService,
			trackingService
		},
			super.createRouteScreen( cmsSearchService, routeDefinition, config, transaction,
				defaultLayout, context, params, services ) );
	}


	@Override
	protected Route resolveRoute( Page page, PageRenderer defaultLayout,
		Options options, c services )
		throws RenderException
	{
		// view type 0 for list renderers, 1 for all others
		ViewSwitcher viewSwitcher =
			(ViewSwitcher)services.a( UiKeys.VIEW_SWITCHER );
		// Without a view switcher the view type is left alone, and only the parent's resolution
		// runs.
		int currentViewType = 0;
		if( viewSwitcher != null )
		{
			currentViewType = viewSwitcher.getView().getViewType();
			if( defaultLayout instanceof ContentListRenderer )
			{
				// setViewType is called only when the type changes. A list layout while the view
				// is at 1 sets 0, while a view already at 0 is left as is.
				if( currentViewType != 0 )
				{
					viewSwitcher.getView().setViewType(
						0 );
				}
			}
			else
			{
				if( currentViewType != 1 )
				{
					viewSwitcher.getView().setViewType( 1 );
				}
			}
		}

		return super.resolveRoute( page, defaultLayout, options, services );
	}

}
