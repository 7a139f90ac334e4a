package com.briravio.portal.config;

/**
 * Provides the location of the portal's data to the location services.
 */
public interface DataProvider
{
}
