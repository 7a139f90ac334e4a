/*
 * Turns pinch gestures into changes of images.zoom, imageSize and imageOffset, ignoring them while
 * infoShown, loading or cameraZoomed is set. The offset is scaled about the gesture focus, then
 * images.clampImageOffset adjusts it.
 */
package com.briravio.android.bigImages;

import android.view.ScaleGestureDetector;

import processing.core.PApplet;

/**
 * Touch listener for pinch-zooming on the image.
 */
class ScaleListener
  extends ScaleGestureDetector.SimpleOnScaleGestureListener
{
  final BigImages images;

  ScaleListener( BigImages images_ )
  {
    super();

    images = images_;
  }

  @Override
  public boolean onScale( final ScaleGestureDetector detector )
  {
    if ( images.infoShown ||
         images.loading ||
         images.cameraZoomed ) {
      return true;
    }

    float scaleFactor =
      detector.getScaleFactor();

    // Java evaluates the left operand first, so the division uses the unclamped zoom: zoom 1,
    // factor 3 and maxZoom 2 give 3 / (3 / 2) = 2.
    images.zoom *= scaleFactor;
    // Zoom is kept within minZoom and maxZoom; scaleFactor becomes the zoom's actual change.
    scaleFactor /= images.zoom / ( images.zoom = Math.max( images.minZoom, Math.min( images.zoom, images.maxZoom ) ) );

    BigImages.log( "BigImages : Facteur d'échelle : " +
                       images.zoom );

    images.imageSize[0] =
      PApplet.j( images.zoom * images.backgroundImage.bL );
    images.imageSize[1] =
      PApplet.j( images.zoom * images.backgroundImage.bM );

    images.imageOffset[0] =
      PApplet.j( scaleFactor * images.imageOffset[0] +
                 (1.f - scaleFactor) * detector.getFocusX() );
    images.imageOffset[1] =
      PApplet.j( scaleFactor * images.imageOffset[1] +
                 (1.f - scaleFactor) * detector.getFocusY() );

    images.clampImageOffset();

    return true;
  }
}
