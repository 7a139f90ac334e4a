package com.briravio.portal.content.config;

/**
 * The site's settings (handed to list sources).
 */
public interface Settings
{
}
