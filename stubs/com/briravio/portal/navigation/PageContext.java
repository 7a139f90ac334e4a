package com.briravio.portal.navigation;

/**
 * The context a page request is handled in.
 */
public interface PageContext
{
}
