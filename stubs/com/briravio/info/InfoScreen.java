package com.briravio.info;

import com.briravio.portal.data.model.PageReferences;

/**
 * An info screen: the pages it lists.
 */
public interface InfoScreen
{
	PageReferences getEntries();
}
