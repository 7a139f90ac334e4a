package com.briravio.android;

/**
 * Switches the player's content view between its types: 0 for the content lists, 1 for the other pages.
 */
public class ViewSwitcher
{
	private final View view = new View();

	public View getView()
	{
		return view;
	}

	/**
	 * The player's content view, with its current type (1 at first).
	 */
	public static class View
	{
		private int viewType = 1;

		public int getViewType()
		{
			return viewType;
		}

		public void setViewType( int viewType )
		{
			this.viewType = viewType;
		}
	}
}
