package com.briravio.portal.model.config;

/**
 * The portal's configuration (handed to list sources).
 */
public interface PortalConfig
{
}
