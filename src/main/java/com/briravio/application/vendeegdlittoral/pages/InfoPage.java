/*
 * Info screen whose info section is section 2 of the page held by the base screen. The constructor
 * passes every argument except the factory on to BaseInfoScreen.
 */
package com.briravio.application.vendeegdlittoral.pages;

import com.briravio.info.BaseInfoScreen;
import com.briravio.portal.PortalContext;
import com.briravio.portal.Site;
import com.briravio.portal.data.catalog.Catalog;
import com.briravio.portal.data.model.PageReferences;

import java.util.Locale;
import java.util.Map;

import javax.a.c;

class InfoPage
	extends BaseInfoScreen
{

	final InfoPageFactory infoPageFactory;


	InfoPage( InfoPageFactory infoPageFactory, PortalContext context, c services,
		Site site, Catalog transaction, Locale desiredLocale,
		Map urlParams )
	{
		super( context, services, site, transaction, desiredLocale, urlParams );
		this.infoPageFactory = infoPageFactory;
	}


	@Override
	protected PageReferences getInfoSection()
	{
		// page is the field inherited from BaseInfoScreen, and the section is returned as the
		// catalog page gives it.
		return page.getSection( 2 );
	}

}
