package com.briravio.portal.model.page;

/**
 * The point of interest a page links to.
 */
public interface Poi
{
	String getId();
}
