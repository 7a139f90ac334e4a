package com.briravio.server;

import com.briravio.server.descriptor.WebAppDescriptor;

/**
 * Configuration of a server with its web app.
 */
public class WebServerConfig
	extends ServerConfig
{
	public WebAppDescriptor webApp;
}
