package com.briravio.portal.navigation;

/**
 * The answer to a page request: a render result.
 */
public interface PageResult
	extends com.briravio.portal.render.Response
{
}
