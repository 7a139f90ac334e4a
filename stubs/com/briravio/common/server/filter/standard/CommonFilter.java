package com.briravio.common.server.filter.standard;

import com.briravio.i18n.LocaleKeys;
import com.briravio.localization.Localization;
import com.briravio.portal.PortalAttributes;
import com.briravio.portal.PortalContext;
import com.briravio.portal.PortalKeys;
import com.briravio.portal.config.PortalConfig;
import com.briravio.portal.site.Site;

import java.io.File;
import java.util.Locale;

import javax.a.d;
import javax.a.e;

/**
 * Module loading the site's texts (lf/&lt;site&gt;/strings_&lt;language&gt;.properties) in the portal's current
 * locale.
 */
public class CommonFilter
	implements e
{
	@Override
	public void a( d binder )
	{
		PortalContext context = (PortalContext)binder.a().a( PortalKeys.CONTEXT );
		PortalConfig config = (PortalConfig)context.getAttribute( PortalAttributes.PORTAL_CONFIG );
		Site site = (Site)context.getAttribute( PortalAttributes.SITE );
		Localization.load( new File( config.getRootPath() + "/lf/" + site.getId() ),
			((Locale)context.getAttribute( LocaleKeys.CURRENT_LOCALE )).getLanguage() );
	}
}
