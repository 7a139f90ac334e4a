package com.briravio.portal.data.config;

/**
 * The portal's configuration (handed to list sources).
 */
public interface Config
{
}
