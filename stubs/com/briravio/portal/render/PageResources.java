package com.briravio.portal.render;

import com.briravio.portal.model.document.MediaDocument;

/**
 * The site's resources of a page: the URL builder, documents by name and the page id (the data version).
 */
public interface PageResources
{
	Object getUrlBuilder();

	MediaDocument loadDocument( String name );

	String getPageId();
}
