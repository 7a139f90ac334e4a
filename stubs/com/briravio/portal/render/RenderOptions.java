package com.briravio.portal.render;

/**
 * The render context the servlets build: the services handed to a renderer, found by class.
 */
public class RenderOptions implements RenderContext, com.briravio.portal.site.ScopedRequest, Options,
	ServiceContext, ServiceRenderContext, ClientContext, HttpRenderContext,
	com.briravio.portal.engine.RequestContext, com.briravio.portal.page.ComponentContext, com.briravio.portal.page.PageContext,
	com.briravio.portal.request.AttributeRequest, com.briravio.portal.handler.PortalContext,
	com.briravio.portal.page.DefaultPageContext, com.briravio.portal.page.ServiceContext, com.briravio.portal.rendering.RenderContext
{
	private final Object[] services;

	/** Options asked when these services have none of the class, or null. */
	private final Options parent;

	public RenderOptions( Object[] services )
	{
		this( services, null );
	}

	public RenderOptions( Object[] services, Options parent )
	{
		this.services = services;
		this.parent = parent;
	}

	public Object getService( Class type )
	{
		for( Object service : services )
		{
			if( type.isInstance( service ) )
			{
				return service;
			}
		}
		return parent != null ? parent.getService( type ) : null;
	}

	public Object get( Class type )
	{
		return getService( type );
	}

	public Object getComponent( Class type )
	{
		return getService( type );
	}

	public Object getAttribute( Class type )
	{
		return getService( type );
	}
}
