package com.briravio.portal.data.item;

/**
 * The target of a navigation link: a page id.
 */
public interface Link
{
	String getId();
}
