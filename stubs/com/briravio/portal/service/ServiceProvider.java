package com.briravio.portal.service;

/**
 * Provides services (a service locator seen by the renderers that only hand it on).
 */
public interface ServiceProvider
{
}
