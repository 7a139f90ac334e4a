package com.briravio.portal.data.item;

/**
 * An item of the site's content: a catalog page seen with its informations.
 */
public interface MapItem
{
	String getId();

	InfoValue getInfo( int index );

	LinkedElement getLinkedElement( int category );

	LinkList getLinks( int category );

	boolean hasPosition();

	Object getPosition();
}
