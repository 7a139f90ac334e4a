package com.briravio.portal.page;

/**
 * A request for a page of the portal's navigation.
 */
public interface PageRequest
{
}
