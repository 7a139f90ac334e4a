package com.briravio.lib;

import com.briravio.localization.Localization;

/**
 * The app's texts, under another name: see Localization.
 */
public final class Messages
{
	private Messages()
	{
	}

	public static String getLanguage()
	{
		return Localization.getLanguage();
	}

	public static String getString( String key )
	{
		return Localization.getString( key );
	}
}
