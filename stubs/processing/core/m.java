package processing.core;

import android.graphics.Bitmap;

/**
 * Stand-in: the image of the drawing API (Processing's PImage), an android.graphics Bitmap with its size.
 */
public class m
{
	/** Width in pixels. */
	public int bL;
	/** Height in pixels. */
	public int bM;
	Bitmap bitmap;

	m( Bitmap bitmap )
	{
		this.bitmap = bitmap;
		bL = bitmap.getWidth();
		bM = bitmap.getHeight();
	}

	/**
	 * Releases the pixels; the image is not drawn again.
	 */
	public void b()
	{
		bitmap.recycle();
		bitmap = null;
	}
}
