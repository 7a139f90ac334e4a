package com.briravio.localization;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Properties;

/**
 * The app's texts in the current language: its message resources messages_&lt;language&gt;.properties (UTF-8,
 * on the class path) over messages.properties, which gives the texts a language lacks. A missing text is its key.
 */
public final class Localization
{
	private static Properties strings = new Properties();

	private static String language = Locale.getDefault().getLanguage();

	private Localization()
	{
	}

	/**
	 * @return the current language's code ("fr", "en"...)
	 */
	public static String getLanguage()
	{
		return language;
	}

	public static String getString( String key )
	{
		return strings.getProperty( key, key );
	}

	/**
	 * Reads the texts of the language; the language becomes the current one.
	 */
	public static synchronized void load( String language )
	{
		Properties base = read( "messages.properties", null );
		strings = read( "messages_" + language + ".properties", base );
		Localization.language = language;
	}

	/**
	 * @return the texts of the resource (none when it is missing) over the defaults
	 */
	private static Properties read( String resource, Properties defaults )
	{
		Properties loaded = new Properties( defaults );
		InputStream found = Localization.class.getClassLoader().getResourceAsStream( resource );
		if( found != null )
		{
			try( InputStream in = found )
			{
				loaded.load( new InputStreamReader( in, StandardCharsets.UTF_8 ) );
			}
			catch( IOException e )
			{
				// no texts: the defaults show
			}
		}
		return loaded;
	}
}
