package com.briravio.portal.rendering;

/**
 * A rendering result.
 */
public interface Response extends com.briravio.portal.render.Response
{
}
