package com.briravio.modules.list;

import com.briravio.server.descriptor.WebAppDescriptor;

import javax.a.e;

/**
 * A web app descriptor whose filters are modules, read by position.
 */
public abstract class ModuleList
	extends WebAppDescriptor
{
	public abstract e getModule( int index );
}
