package com.briravio.core.network.model;

import com.briravio.portal.model.poi.NetworkNode;
import com.briravio.portal.model.session.Session;
import com.briravio.util.data.list.PageSelection;

/**
 * The pages of a point of interest's list node.
 */
public class Network extends PageSelection
{
	public Network( String id, NetworkNode node, Session session )
	{
		super( id, node );
	}

	public int getCount()
	{
		return size();
	}
}
