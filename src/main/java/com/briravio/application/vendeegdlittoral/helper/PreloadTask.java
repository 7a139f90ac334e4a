/*
 * Contract for a task that loads data from a portal context; RoutesHelperInit calls preload before
 * sharing the task.
 */
package com.briravio.application.vendeegdlittoral.helper;

import com.briravio.portal.PortalContext;

public interface PreloadTask
{

	public void preload( PortalContext portal );
}
