package com.briravio.server;

/**
 * A server could not be built.
 */
public class ServerException
	extends Exception
{
	public ServerException( final String message, final Throwable cause )
	{
		super( message, cause );
	}
}
