package com.briravio.portal.setup.config;

/**
 * What a portal controller is set up with: the portal group's name.
 */
public interface ControllerConfig
{
	String getName();
}
