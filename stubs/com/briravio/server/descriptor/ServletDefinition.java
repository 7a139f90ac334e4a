package com.briravio.server.descriptor;

/**
 * A servlet of the web app: its name and the class instantiated for it.
 */
public class ServletDefinition
{
	public String name;

	public String className;
}
