package com.briravio.android;

import android.view.View;

/**
 * Shows or hides the player's progress indicator, from any thread.
 */
public class ProgressController
{
	private final View view;

	public ProgressController( View view )
	{
		this.view = view;
	}

	public void show()
	{
		view.post( () -> view.setVisibility( View.VISIBLE ) );
	}

	public void hide()
	{
		view.post( () -> view.setVisibility( View.GONE ) );
	}
}
