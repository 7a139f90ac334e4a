/*
 * Holds a round hit area at a position worked out once from an alignment string and images.bj and
 * images.bk, plus pressed and visible flags and an optional image. contains answers only while
 * visible; press, release and toggle flip the flag that draw reads to choose between pressedColor
 * and normalColor. draw calls load itself, so the file is read on the first visible draw, and
 * dispose passes the image to images.bi.b, calls its b and drops it.
 */
package com.briravio.android.bigImages;

import processing.core.PApplet;
import processing.core.m;

/**
 * Clickable point superimposed on the image.
 */
class ImageHotspot
{
  final BigImages images;
  boolean pressed;
  boolean visible;
  float scale;
  m image;
  String fileName;
  boolean loaded;
  int[] position;
  float radius;
  int pressedColor;
  int normalColor;

  ImageHotspot( BigImages images_, final String imgFileName_,
                float radius_,
                int pressedColor_, int normalColor_, float x_,
                float y_, final String alignment,
                float scale_ )
  {
    images = images_;
    position = new int[2];

    pressed = false;
    visible = true;
    scale = 1.f;

    fileName = imgFileName_;
    loaded = false;

    // CENTER offsets from the middle of bj and bk, with both x_ and y_ scaled by the smaller of
    // the two: bj 800, bk 600, x_ 0.1 gives 400 + 600 * 0.1 = 460 before PApplet.j; an unmatched
    // string leaves position at (0, 0).
    if ( alignment.equals( "CENTER" ) ) {
      int minDim = (images.bj < images.bk) ? images.bj : images.bk;
      position[0] = PApplet.j( 0.5f * images.bj +
                               minDim * x_ );
      position[1] = PApplet.j( 0.5f * images.bk +
                               minDim * y_ );
    }
    else if ( alignment.equals( "TOP_LEFT" ) ) {
      position[0] = PApplet.j( images.bj * x_ );
      position[1] = PApplet.j( images.bk * y_ );
    }
    else if ( alignment.equals( "TOP_RIGHT" ) ) {
      position[0] = PApplet.j( images.bj * (1.f - x_) );
      position[1] = PApplet.j( images.bk * y_ );
    }
    else if ( alignment.equals( "BOTTOM_LEFT" ) ) {
      position[0] = PApplet.j( images.bj * x_ );
      position[1] = PApplet.j( images.bk * (1.f - y_) );
    }
    else if ( alignment.equals( "BOTTOM_RIGHT" ) ) {
      position[0] = PApplet.j( images.bj * (1.f - x_) );
      position[1] = PApplet.j( images.bk * (1.f - y_) );
    }
    else if ( alignment.equals( "BOTTOM_CENTER" ) ) {
      position[0] = PApplet.j( images.bj * (0.5f + x_) );
      position[1] = PApplet.j( images.bk * (1.f - y_) );
    }

    pressed = false;
    scale = scale_;
    // Doubled and scaled: radius_ 20 with scale_ 1.5 gives 60, used as the hit radius in contains
    // and as both size arguments to images.c in draw.
    radius = 2.f * radius_ * scale;
    pressedColor = pressedColor_;
    normalColor = normalColor_;

    visible = true;
  }

  public void dispose()
  {
    if ( this.image != null ) {
      this.images.bi.b( this.image );
      this.image.b();
      this.image = null;
    }
  }

  public boolean contains( float x_, float y_ )
  {
    if ( !visible ) {
      return false;
    }
    else {
      // Squared distances skip the square root: offsets 30 and 40 give 2500, inside a radius of 60
      // (3600); a point exactly on the edge counts as outside.
      return (position[0] - x_) * (position[0] - x_) +
             (position[1] - y_) * (position[1] - y_) < radius * radius;
    }
  }

  public void show()
  {
    visible = true;
  }

  public void hide()
  {
    visible = false;
  }

  public boolean isPressed()
  {
    return pressed;
  }

  public void press()
  {
    pressed = true;
  }

  public void release()
  {
    pressed = false;
  }

  public void toggle()
  {
    pressed = !pressed;
  }

  public void load()
  {
    if ( !loaded ) {
      if ( fileName != null && fileName.length() > 0 ) {
        image = images.loadPrefixedImage( fileName );
      }
      // Set even when nothing loaded, so a null or empty fileName or a null result is not retried
      // on later draws and the hotspot shows only its disc.
      loaded = true;
    }
  }

  public void draw()
  {
    if ( visible ) {
      images.d( PApplet.CENTER );

      load();

      images.O();
      if ( pressed ) {
        images.g( pressedColor );
      }
      else {
        images.g( normalColor );
      }
      images.c(
                position[0], position[1], radius, radius );

      if ( image != null ) {
        images.a( image, position[0], position[1],
                    scale * image.bL,
                    scale * image.bM );
      }
    }
  }
}
