package com.briravio.android;

import com.briravio.portal.PortalContext;
import com.briravio.portal.PortalKeys;

import javax.a.d;
import javax.a.e;

/**
 * Server initializer that registers a player component in the portal context.
 */
public abstract class ComponentRegistrar
	implements e
{
	/**
	 * @param player the player the component belongs to
	 */
	public ComponentRegistrar( APlayer player )
	{
	}

	public abstract void register( PortalContext context );

	@Override
	public void a( d binder )
	{
		register( (PortalContext)binder.a().a( PortalKeys.CONTEXT ) );
	}
}
