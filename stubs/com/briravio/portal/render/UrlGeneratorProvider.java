package com.briravio.portal.render;

/**
 * Gives the URL generator of the static resources of the pages.
 */
public interface UrlGeneratorProvider
{
	Object getUrlGenerator();
}
