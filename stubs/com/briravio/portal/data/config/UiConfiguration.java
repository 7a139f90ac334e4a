package com.briravio.portal.data.config;

/**
 * The user interface configuration (handed to list sources).
 */
public interface UiConfiguration
{
}
