package com.briravio.portal.request;

/**
 * The result of a request: a render result.
 */
public interface Response extends com.briravio.portal.render.Response
{
}
