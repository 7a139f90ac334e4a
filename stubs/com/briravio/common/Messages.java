package com.briravio.common;

import com.briravio.localization.Localization;

/**
 * The app's texts, under another name: see Localization.
 */
public final class Messages
{
	private Messages()
	{
	}

	public static String get( String key )
	{
		return Localization.getString( key );
	}
}
