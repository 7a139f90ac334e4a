package com.briravio.portal.page;

/**
 * A built page: a render result.
 */
public interface PageResult extends com.briravio.portal.render.Response
{
}
