package com.briravio.core;

import com.briravio.localization.Localization;

/**
 * The application: its texts and its (platform) name.
 */
public final class Application
{
	private Application()
	{
	}

	public static String getText( String key )
	{
		return Localization.getString( key );
	}

	public static String getName()
	{
		return Platform.getName();
	}
}
