package com.briravio.portal.rendering;

/**
 * Hosts the static resources of the pages: gives their URL resolver.
 */
public interface ResourceHost
{
	Object getUrlResolver();
}
