package com.briravio.android;

import com.briravio.server.Server;
import com.briravio.server.ServerConfig;
import com.briravio.server.ServerException;

import javax.a.e;

/**
 * Creates and starts the player's content server.
 */
public abstract class ServerFactory
{
	public ServerFactory( int port )
	{
	}

	protected abstract Server createServer( ServerConfig config, e[] initializers )
		throws ServerException;

	/**
	 * @return the server made by createServer, initialised and ready
	 */
	public Server start( ServerConfig config, e[] initializers )
		throws ServerException
	{
		Server server = createServer( config, initializers );
		server.init();
		server.onReady();
		return server;
	}
}
