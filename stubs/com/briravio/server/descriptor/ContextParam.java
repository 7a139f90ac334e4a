package com.briravio.server.descriptor;

/**
 * A context parameter of the web app: stored in its container under its name.
 */
public class ContextParam
{
	public String name;

	public String value;
}
