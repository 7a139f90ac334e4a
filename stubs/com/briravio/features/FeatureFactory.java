package com.briravio.features;

import com.briravio.portal.PortalContext;
import com.briravio.portal.PortalKeys;
import com.briravio.portal.content.features.Feature;

import javax.a.c;
import javax.a.d;
import javax.a.e;

/**
 * Module putting the portal's feature, when there is one, in the service container (key Feature.class).
 */
public abstract class FeatureFactory
	implements e
{
	protected abstract Feature createFeature( PortalContext context );

	@Override
	public void a( d binder )
	{
		c container = binder.a();
		Feature feature = createFeature( (PortalContext)container.a( PortalKeys.CONTEXT ) );
		if( feature != null )
		{
			container.a( Feature.class, feature );
		}
	}
}
