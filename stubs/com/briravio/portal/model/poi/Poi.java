package com.briravio.portal.model.poi;

import com.briravio.portal.data.item.InfoValue;
import com.briravio.portal.data.item.MapItem;
import com.briravio.portal.data.model.PageReferences;

/**
 * A point of interest (a catalog page seen with its list nodes, properties and media slots).
 */
public interface Poi extends MapItem, com.briravio.portal.model.page.Page
{
	String getId();

	String getTitle();

	String getDescription();

	NetworkNode getNetworkNode( int index );

	InfoValue getProperty( int index );

	PoiMedia getMedia( int index );

	Object getContent();

	String getSection();

	PageReferences getList( int slot );

	SlideshowReference getSlideshow( int slot );

	PoiField getField( int id );

	String getName();
}
