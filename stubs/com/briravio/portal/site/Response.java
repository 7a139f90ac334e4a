package com.briravio.portal.site;

/**
 * What a page handler answers.
 */
public interface Response
	extends com.briravio.portal.render.Response
{
}
