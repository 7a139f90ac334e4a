package com.briravio.portal.data.item;

/**
 * A media linked to a page: its URL and its parameters (JSON text).
 */
public interface LinkedElement
{
	String getUrl();

	String getParams();
}
