package com.briravio.portal.handler;

/**
 * What a page handler gives back: a render result.
 */
public interface PageResult extends com.briravio.portal.render.Response
{
}
