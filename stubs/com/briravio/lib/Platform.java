package com.briravio.lib;

/**
 * The platform the app runs on.
 */
public class Platform
{
	public static String getName()
	{
		return com.briravio.core.Platform.getName();
	}
}
