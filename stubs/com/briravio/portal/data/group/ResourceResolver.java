package com.briravio.portal.data.group;

/**
 * Gives the address of a portal group's resource.
 */
public interface ResourceResolver
{
	/**
	 * @return the resource's URL, or null when the group has no such resource
	 */
	String resolve( String path, boolean absolute );
}
