package com.briravio.i18n.locale;

import java.util.Locale;

/**
 * Gives the locale of the device.
 */
public final class LocaleProvider
{
	private LocaleProvider()
	{
	}

	public static Locale getDefaultLocale()
	{
		return Locale.getDefault();
	}
}
