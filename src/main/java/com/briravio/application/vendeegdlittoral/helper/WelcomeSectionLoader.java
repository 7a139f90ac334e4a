/*
 * Finds the first page referenced in section 1 of the 1000-welcome page. It stores that page's
 * section 2 reference ids in sectionsByPage, keyed by the first page's id. A catalog failure
 * prints the stack trace and stops; when section 1 is null or empty, nothing is stored.
 */
package com.briravio.application.vendeegdlittoral.helper;

import com.briravio.portal.PortalContext;
import com.briravio.portal.data.catalog.Catalog;
import com.briravio.portal.data.catalog.CatalogException;
import com.briravio.portal.data.model.Page;
import com.briravio.portal.data.model.PageReferences;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class WelcomeSectionLoader
	implements PreloadTask
{

	/**
	 * Maps a page id to a list of sub-section ids; each preload call writes at most one entry.
	 */
	private HashMap sectionsByPage = new HashMap();


	@Override
	public void preload( PortalContext portal )
	{
		Catalog catalog = portal.getCatalog();

		Page welcome = null;
		try
		{
			welcome = catalog.getPage( "1000-welcome" );
		}
		catch( CatalogException bre )
		{
			bre.printStackTrace();
			return;
		}

		PageReferences subTree = welcome.getSection( 1 );
		if( subTree != null && subTree.size() > 0 )
		{
			String firstRef = subTree.get( 0 ).getId();
			List subSectionsIds = new LinkedList();
			try
			{
				Page firstPage = catalog.getPage( firstRef );
				PageReferences subSectionRefs = firstPage.getSection( 2 );
				int i = 0;
				// A null section 2 skips the loop, so the first page still gets an empty list.
				for( ; subSectionRefs != null && i < subSectionRefs.size(); ++i )
				{
					subSectionsIds.add( subSectionRefs.get( i ).getId() );
				}

				sectionsByPage.put( firstRef, subSectionsIds );
			}
			catch( CatalogException bre )
			{
				// the first section is left without sub-sections
				bre.printStackTrace();
				return;
			}
		}

	}
}
