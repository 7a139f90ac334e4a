/*
 * Supplies the settings AbstractInfoPageFactory asks for: screens are InfoPage instances, the base
 * path is getInfoFoi?id=, and the limit is 3.
 */
package com.briravio.application.vendeegdlittoral.pages;

import com.briravio.info.InfoScreen;
import com.briravio.info.pages.AbstractInfoPageFactory;
import com.briravio.portal.PortalContext;
import com.briravio.portal.Site;
import com.briravio.portal.data.catalog.Catalog;

import java.util.Locale;
import java.util.Map;

import javax.a.c;

public class InfoPageFactory
	extends AbstractInfoPageFactory
{

	@Override
	protected InfoScreen createInfoScreen( PortalContext context, c services,
		Site site, Catalog transaction, Locale desiredLocale,
		Map urlParams )
	{
		return new InfoPage( this, context, services, site, transaction, desiredLocale, urlParams );
	}


	@Override
	protected String getBasePath()
	{
		return "getInfoFoi?id=";
	}


	@Override
	protected int getLimit()
	{
		return 3;
	}


	@Override
	protected String buildPath( String id )
	{
		// The TS parameter carries the current time in milliseconds, so two builds for the same id
		// differ; id 42 gives getInfoFoi?id=42&TS= followed by the clock value.
		return "getInfoFoi?id=" + id + "&TS=" + System.currentTimeMillis();
	}

}
