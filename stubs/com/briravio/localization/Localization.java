package com.briravio.localization;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Properties;

/**
 * The app's texts in the current language: its message resources messages_&lt;language&gt;.properties (UTF-8,
 * on the class path), messages.properties when the language has none. A missing text is its key.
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
		ClassLoader loader = Localization.class.getClassLoader();
		InputStream found = loader.getResourceAsStream( "messages_" + language + ".properties" );
		Properties loaded = new Properties();
		try( InputStream in = found != null ? found : loader.getResourceAsStream( "messages.properties" ) )
		{
			loaded.load( new InputStreamReader( in, StandardCharsets.UTF_8 ) );
		}
		catch( IOException e )
		{
			// no texts: the keys show
		}
		strings = loaded;
		Localization.language = language;
	}
}
