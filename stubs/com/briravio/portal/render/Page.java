package com.briravio.portal.render;

/**
 * A rendered page: a render result.
 */
public interface Page extends Response
{
}
