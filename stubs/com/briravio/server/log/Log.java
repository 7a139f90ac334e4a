package com.briravio.server.log;

/**
 * The server's log, written to the Android log under the tag "server".
 */
public class Log
{
	private static final String TAG = "server";

	private static final Log INSTANCE = new Log();

	public static Log getInstance()
	{
		return INSTANCE;
	}

	public boolean isEnabled()
	{
		return android.util.Log.isLoggable( TAG, android.util.Log.INFO );
	}

	/**
	 * @param level 1 for information, higher for warnings
	 */
	public void log( final String message, final int level )
	{
		android.util.Log.println( level > 1 ? android.util.Log.WARN : android.util.Log.INFO, TAG, message );
	}

	public void logError( final Throwable error )
	{
		android.util.Log.e( TAG, String.valueOf( error.getMessage() ), error );
	}
}
