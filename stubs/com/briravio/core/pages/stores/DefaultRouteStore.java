package com.briravio.core.pages.stores;

/**
 * The routes of the location services, kept in memory.
 */
public class DefaultRouteStore
{
}
