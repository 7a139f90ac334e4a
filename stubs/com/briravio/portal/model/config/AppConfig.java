package com.briravio.portal.model.config;

/**
 * The application's configuration (handed to list sources).
 */
public interface AppConfig extends PortalConfig
{
}
