package com.briravio.portal.data.model;

/**
 * A section of a catalog page: the pages it references, in order.
 */
public interface PageReferences
{
	int size();

	Page get( int index );
}
