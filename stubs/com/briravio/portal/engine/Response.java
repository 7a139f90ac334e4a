package com.briravio.portal.engine;

/**
 * The answer of a request: a render result.
 */
public interface Response extends com.briravio.portal.render.Response
{
}
