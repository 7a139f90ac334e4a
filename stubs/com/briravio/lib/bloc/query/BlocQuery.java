package com.briravio.lib.bloc.query;

import com.briravio.portal.data.model.PageReferences;
import com.briravio.portal.model.config.AppConfig;
import com.briravio.util.data.list.PageSelection;

/**
 * The pages of a block of a page.
 */
public class BlocQuery extends PageSelection
{
	public BlocQuery( String key, PageReferences block, AppConfig config )
	{
		super( key, block );
	}
}
