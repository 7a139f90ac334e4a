package com.briravio.portal;

/**
 * A site of the portal.
 */
public interface Site
{
	String getId();
}
