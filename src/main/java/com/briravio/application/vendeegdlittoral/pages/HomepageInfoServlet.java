/*
 * Forwards every request to the info page with the fixed id 10-homepage, through the same
 * getInfoFoi?id= path that InfoPageFactory uses.
 */
package com.briravio.application.vendeegdlittoral.pages;

import com.briravio.core.servlets.ForwardingServlet;

import java.io.IOException;

import javax.a.a.b;
import javax.a.a.c;

public class HomepageInfoServlet
	extends ForwardingServlet
{

	@Override
	protected void handleRequest( b request, c response )
		throws IOException
	{
		super.forward( request, response, "getInfoFoi?id=10-homepage", true );
	}

}
