package com.briravio.info;

import com.briravio.portal.PortalContext;
import com.briravio.portal.Site;
import com.briravio.portal.data.catalog.Catalog;
import com.briravio.portal.data.catalog.CatalogException;
import com.briravio.portal.data.model.Page;
import com.briravio.portal.data.model.PageReferences;

import java.util.Locale;
import java.util.Map;

/**
 * Base of the info screens: the catalog page named by the "id" URL parameter, and the section of it the
 * screen lists (given by the subclass).
 */
public abstract class BaseInfoScreen
	implements InfoScreen
{
	protected Page page;

	public BaseInfoScreen( PortalContext context, javax.a.c services, Site site, Catalog catalog, Locale locale,
		Map urlParams )
	{
		try
		{
			this.page = catalog.getPage( (String)urlParams.get( "id" ) );
		}
		catch( CatalogException e )
		{
			e.printStackTrace();
		}
	}

	protected abstract PageReferences getInfoSection();

	@Override
	public PageReferences getEntries()
	{
		return getInfoSection();
	}
}
