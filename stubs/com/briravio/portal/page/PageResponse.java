package com.briravio.portal.page;

/**
 * A page answer: a render result.
 */
public interface PageResponse extends com.briravio.portal.render.Response
{
}
