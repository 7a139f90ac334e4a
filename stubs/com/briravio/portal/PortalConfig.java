package com.briravio.portal;

/**
 * The portal's configuration: its feature code, its data folder and its identifier.
 */
public interface PortalConfig
{
	String getCode();

	String getDataPath();

	String getIdentifier();
}
