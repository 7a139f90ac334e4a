package com.briravio.portal.data.item;

/**
 * One information value of a map item.
 */
public interface InfoValue
{
	String getValue();
}
