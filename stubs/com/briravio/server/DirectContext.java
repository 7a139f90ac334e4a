package com.briravio.server;

import com.briravio.portal.PortalAttributes;
import com.briravio.portal.PortalContext;
import com.briravio.server.descriptor.ContextParam;
import com.briravio.server.descriptor.ServletDefinition;
import com.briravio.server.descriptor.ServletMapping;
import com.briravio.server.descriptor.WebAppDescriptor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The web app of a server, run in process. Building it: the context parameters go into the
 * container under their names; the filter modules, then the given initializers, run in list order
 * over this one container (it is their binder too); the portal's listeners are told to configure
 * the portal; each servlet is instantiated by class name, given the container, and mapped to its
 * URL patterns. The container is also the player's session.
 */
public class DirectContext
	implements javax.a.c, javax.a.d
{
	private final Map<Object, Object> attributes = Collections.synchronizedMap( new HashMap<Object, Object>() );

	private final String contextPath;

	private final Dispatcher dispatcher;

	/**
	 * @param config a WebServerConfig: its context name and web app
	 * @param initializers modules run after the web app's filters
	 * @param loader loads the servlet classes; null for the loader of this class
	 */
	public DirectContext( final ServerConfig config, final javax.a.e[] initializers, final ClassLoader loader )
		throws ServerException
	{
		WebAppDescriptor webApp = ((WebServerConfig)config).webApp;
		this.contextPath = "/" + config.contextName;
		this.dispatcher = new Dispatcher( this.contextPath );

		for( Object param : webApp.contextParams )
		{
			a( ((ContextParam)param).name, ((ContextParam)param).value );
		}
		for( Object filter : webApp.filters )
		{
			((javax.a.e)filter).a( this );
		}
		for( javax.a.e initializer : initializers )
		{
			initializer.a( this );
		}
		((PortalContext)a( PortalAttributes.PORTAL_CONTEXT )).fireConfigurePortal();

		Map<String, javax.a.a.a> servlets = new HashMap<String, javax.a.a.a>();
		ClassLoader classes = loader != null ? loader : DirectContext.class.getClassLoader();
		for( Object definition : webApp.servlets )
		{
			String className = ((ServletDefinition)definition).className;
			javax.a.a.a servlet;
			try
			{
				servlet = (javax.a.a.a)Class.forName( className, true, classes ).getDeclaredConstructor().newInstance();
			}
			catch( ReflectiveOperationException e )
			{
				throw new ServerException( "cannot instantiate servlet " + className, e );
			}
			servlet.a( this );
			servlets.put( ((ServletDefinition)definition).name, servlet );
		}
		for( Object mapping : webApp.servletMappings )
		{
			this.dispatcher.map( ((ServletMapping)mapping).urlPattern, servlets.get( ((ServletMapping)mapping).servletName ) );
		}
	}

	public Object a( final Object key )
	{
		return this.attributes.get( key );
	}

	public void a( final Object key, final Object value )
	{
		this.attributes.put( key, value );
	}

	/**
	 * The modules' binder: its container is this context.
	 */
	public javax.a.c a()
	{
		return this;
	}

	/**
	 * @return the path prefix of the web app's requests, "/app"
	 */
	public String getRequestContext()
	{
		return this.contextPath;
	}

	/**
	 * The content type asked for by the request being served: nothing reads it.
	 */
	public void setContentType( final String contentType_ )
	{
	}

	public Dispatcher getDispatcher()
	{
		return this.dispatcher;
	}
}
