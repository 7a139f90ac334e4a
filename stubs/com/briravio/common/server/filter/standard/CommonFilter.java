package com.briravio.common.server.filter.standard;

import com.briravio.i18n.LocaleKeys;
import com.briravio.localization.Localization;
import com.briravio.portal.PortalContext;
import com.briravio.portal.PortalKeys;

import java.util.Locale;

import javax.a.d;
import javax.a.e;

/**
 * Module loading the app's texts (messages_&lt;language&gt;.properties) in the portal's current locale.
 */
public class CommonFilter
	implements e
{
	@Override
	public void a( d binder )
	{
		PortalContext context = (PortalContext)binder.a().a( PortalKeys.CONTEXT );
		Localization.load( ((Locale)context.getAttribute( LocaleKeys.CURRENT_LOCALE )).getLanguage() );
	}
}
