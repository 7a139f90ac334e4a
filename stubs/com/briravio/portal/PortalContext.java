package com.briravio.portal;

import com.briravio.portal.data.catalog.Catalog;
import com.briravio.portal.data.config.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The portal of the running player: its attributes by key (site, configuration, services...), its catalog
 * and the listeners told to configure the portal once the web app's filters have run.
 */
public class PortalContext
	implements Portal, SessionHolder, com.briravio.portal.model.session.Session
{
	private final Map<Object, Object> attributes = Collections.synchronizedMap( new HashMap<Object, Object>() );

	private final List<PortalListener> listeners = new ArrayList<PortalListener>();

	private Catalog catalog;

	public Object getAttribute( Object key )
	{
		return attributes.get( key );
	}

	public void setAttribute( Object key, Object value )
	{
		attributes.put( key, value );
	}

	public Object get( Object key )
	{
		return getAttribute( key );
	}

	public void put( Object key, Object value )
	{
		setAttribute( key, value );
	}

	@Override
	public Object getValue( Object key )
	{
		return getAttribute( key );
	}

	@Override
	public Config getConfig()
	{
		return (Config)getAttribute( PortalAttributes.PORTAL_CONFIG );
	}

	/**
	 * @return the transformer of the catalog's positions, which are longitude, latitude (and altitude) already
	 */
	public com.briravio.portal.geotransform.IGeoTransformer getGeoTransformer()
	{
		return ( x, y, z ) -> new double[] { x, y, z };
	}

	public Object getComponent( Object key )
	{
		return getAttribute( key );
	}

	public com.briravio.portal.content.config.Settings getSettings()
	{
		return (com.briravio.portal.content.config.Settings)getAttribute( PortalAttributes.SEARCH_SERVICE );
	}

	/**
	 * @return the user's session: the portal's attributes (the current POI...)
	 */
	public com.briravio.portal.model.session.Session getSession()
	{
		return this;
	}

	public Catalog getCatalog()
	{
		return catalog;
	}

	public void setCatalog( Catalog catalog )
	{
		this.catalog = catalog;
	}

	public void addListener( PortalListener listener )
	{
		listeners.add( listener );
	}

	/**
	 * Tells each listener, in the order they were added, to configure the portal.
	 */
	public void fireConfigurePortal()
	{
		for( PortalListener listener : new ArrayList<PortalListener>( listeners ) )
		{
			listener.configurePortal( this );
		}
	}
}
