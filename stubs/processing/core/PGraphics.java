package processing.core;

import android.graphics.Canvas;

/**
 * Stand-in: the renderer of the drawing API (Processing's PGraphics, the sketch's field bi): the
 * android.graphics Canvas of the frame being drawn.
 */
public class PGraphics
{
	Canvas canvas;

	/**
	 * Drops the renderer's cache of an image (Processing's removeCache). Images are drawn straight from
	 * their Bitmap here, so the renderer holds nothing for them.
	 */
	public void b( m image )
	{
	}
}
