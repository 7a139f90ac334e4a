package com.briravio.android.gles;

import android.content.Context;

import com.briravio.android.MapModel;

import javax.a.c;

/**
 * Stand-in: the AR overlay view without OpenGL (the scales and the server container of the real view are not
 * used). Its scene renderer is made by createRenderer and set up once the view is attached to a window.
 */
public abstract class AugmentedRealityGlView
	extends BaseGlView
{
	protected final MapModel map;

	protected boolean overlayMode;

	private GlSceneRenderer renderer;

	public AugmentedRealityGlView( Context context, MapModel map, float scaleX, float scaleY, c container )
	{
		super( context );
		this.map = map;
	}

	protected abstract GlSceneRenderer createRenderer();

	public void setActive( boolean active )
	{
		setVisibility( active ? VISIBLE : GONE );
	}

	public void setOverlayMode( boolean overlayMode )
	{
		this.overlayMode = overlayMode;
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		if( renderer == null )
		{
			renderer = createRenderer();
			renderer.init();
		}
	}
}
