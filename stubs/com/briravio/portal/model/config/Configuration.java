package com.briravio.portal.model.config;

/**
 * The site's configuration (handed to list sources).
 */
public interface Configuration
{
}
