package com.briravio.util.logging;

import com.briravio.server.log.Log;

/**
 * The app's log, under its other name: writes to the server's Log.
 */
public final class Logger
{
	private static final Logger instance = new Logger();

	private Logger()
	{
	}

	public static Logger getInstance()
	{
		return instance;
	}

	public boolean isDebugEnabled()
	{
		return Log.getInstance().isEnabled();
	}

	public void log( String message, int level )
	{
		Log.getInstance().log( message, level );
	}
}
