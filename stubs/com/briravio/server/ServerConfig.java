package com.briravio.server;

/**
 * Configuration of a server: the name of its web app's context (its path prefix "/name").
 */
public class ServerConfig
{
	public String contextName;
}
