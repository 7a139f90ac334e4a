package com.briravio.i18n;

import com.briravio.portal.keys.KeyFactory;

/**
 * Keys of the locale in the portal context.
 */
public interface LocaleKeys
{
	String CURRENT_LOCALE = KeyFactory.createKey();
}
