package com.briravio.util;

/**
 * The app's texts, under another name: see com.briravio.localization.Localization.
 */
public final class Localization
{
	private Localization()
	{
	}

	public static String getLanguage()
	{
		return com.briravio.localization.Localization.getLanguage();
	}

	public static String getString( String key )
	{
		return com.briravio.localization.Localization.getString( key );
	}
}
