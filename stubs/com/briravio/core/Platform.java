package com.briravio.core;

/**
 * The platform the app runs on.
 */
public class Platform
{
	public static String getName()
	{
		return "Android";
	}
}
