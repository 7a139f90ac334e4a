package com.briravio.server.descriptor;

import java.util.Vector;

/**
 * What the web app is made of: context parameters, filter modules (javax.a.e, run in list order),
 * servlets and their URL mappings.
 */
public class WebAppDescriptor
{
	public Vector contextParams;

	public Vector filters;

	public Vector servlets;

	public Vector servletMappings;
}
