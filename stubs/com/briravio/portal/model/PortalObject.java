package com.briravio.portal.model;

/**
 * An object of the portal's content (a catalog page seen as a portal object).
 */
public interface PortalObject
{
}
