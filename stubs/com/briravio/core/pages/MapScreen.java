package com.briravio.core.pages;

import com.briravio.portal.render.nav.NavigationTarget;
import com.briravio.portal.render.nav.browse.BrowseService;
import com.briravio.portal.render.nav.toolbar.ToolbarButton;

/**
 * The map screen: its browse service selector and its toolbar of nine slots; navigation items lead back to it.
 */
public class MapScreen
	implements NavigationTarget
{
	private final ServiceSelector serviceSelector = new ServiceSelector();

	private final Toolbar toolbar = new Toolbar();

	public ServiceSelector getServiceSelector()
	{
		return serviceSelector;
	}

	public Toolbar getToolbar()
	{
		return toolbar;
	}

	/**
	 * The browse service the map shows.
	 */
	public static class ServiceSelector
	{
		private BrowseService selected;

		/**
		 * @param trigger true to run the service at once rather than when the map shows
		 */
		public void select( BrowseService service, boolean trigger )
		{
			selected = service;
		}

		public BrowseService getSelected()
		{
			return selected;
		}
	}

	/**
	 * The map's buttons, by slot.
	 */
	public static class Toolbar
	{
		private ToolbarButton[] buttons = new ToolbarButton[ 9 ];

		public ToolbarButton[] getButtons()
		{
			return buttons;
		}

		public void clear()
		{
			buttons = new ToolbarButton[ 0 ];
		}

		public void setButtons( ToolbarButton[] buttons )
		{
			this.buttons = buttons;
		}
	}
}
