package com.briravio.portal.data.model;

/**
 * A page of the site's catalog, as the renderers receive it.
 */
public interface Page
{
	String getId();

	/**
	 * @return the id of the page's route (its template)
	 */
	String getRouteId();

	PageReferences getSection( int index );
}
