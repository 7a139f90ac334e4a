package com.briravio.util;

/**
 * The platform the app runs on, under another name: see com.briravio.core.Platform.
 */
public class Platform
{
	public static String getName()
	{
		return com.briravio.core.Platform.getName();
	}
}
