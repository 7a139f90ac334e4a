/*
 * Positions one image from fractional coordinates and draws it at the resulting pixel point. The
 * argument constructor loads the image at once through owner.loadImageForLayer and sets scale from
 * it. The record constructor only reads position, file name and scale, leaving the load to the
 * first draw. The loaded flag limits loading to one fetch per sprite, and unload clears image
 * after passing it to owner.bi.b.
 */
package com.briravio.android.bigImages;

import processing.core.PApplet;
import processing.core.m;

class ImageSprite {
    ImageSprite(BigImages owner, String fileName, float x, float y,
                String align, int layer) {
        this.owner = owner;
        this.position = new int[2];
        scale = 1.0f;
        this.layer = 1;
        this.fileName = fileName;
        setLayer(layer);
        this.load();
        // load() must already have run because this line reads image. setLayer comes first so
        // load() passes the requested layer rather than 1. A missing image leaves a blank sprite
        // at scale 1.
        if (image != null) {
            // With bj 1080 and bL 540 this gives 2.0, so draw passes 1080 and 2 times bM as its
            // last two arguments.
            scale = PApplet.b(owner.bj)/PApplet.b(image.bL);
        }
        // CENTER multiplies both offsets by the smaller of bj and bk; the other branches multiply
        // x by bj and y by bk, using 1 - x or 1 - y for right or bottom anchors. An align matching
        // no branch leaves position at 0,0.
        if (align.equals("CENTER")) {
            int size;
            if (owner.bj < owner.bk) {
                size = owner.bj;
            } else {
                size = owner.bk;
            }
            position[0] = PApplet.j(0.5f*owner.bj + x*size);
            position[1] = PApplet.j(0.5f*owner.bk + y*size);
        } else if (align.equals("TOP_LEFT")) {
            position[0] = PApplet.j(x*owner.bj);
            position[1] = PApplet.j(y*owner.bk);
        } else if (align.equals("TOP_RIGHT")) {
            position[0] = PApplet.j((1.0f - x)*owner.bj);
            position[1] = PApplet.j(y*owner.bk);
        } else if (align.equals("BOTTOM_LEFT")) {
            position[0] = PApplet.j(x*owner.bj);
            position[1] = PApplet.j((1.0f - y)*owner.bk);
        } else if (align.equals("BOTTOM_RIGHT")) {
            position[0] = PApplet.j((1.0f - x)*owner.bj);
            position[1] = PApplet.j((1.0f - y)*owner.bk);
        } else if (align.equals("BOTTOM_CENTER")) {
            position[0] = PApplet.j((0.5f + x)*owner.bj);
            position[1] = PApplet.j((1.0f - y)*owner.bk);
        } else if (align.equals("TOP_CENTER")) {
            position[0] = PApplet.j((0.5f + x)*owner.bj);
            position[1] = PApplet.j(y*owner.bk);
        }
    }

    /**
     * portrait picks which position key is read, while the image and align keys are shared. layer
     * keeps its default 0 here, so setLayer must run before the first draw for another layer to
     * reach loadImageForLayer.
     */
    ImageSprite(BigImages owner, processing.a.b ixml, boolean portrait,
                float scale) {
        this.owner = owner;
        position = new int[2]; // assumed pixels
        this.scale = 1.0f;
        processing.a.a_2 pos;
        if (portrait) {
            pos = ixml.g("position portrait");
        }
        else {
            pos = ixml.g("position landscape");
        }
        float x = pos.b(0), y = pos.b(1);
        fileName = ixml.b("image");
        loaded = false;
        String align = ixml.b("position align");
        if (align.equals("CENTER")) {
            int size;
            if (owner.bj < owner.bk) {
                size = owner.bj;
            } else {
                size = owner.bk;
            }
            position[0] = PApplet.j(0.5f*owner.bj + x*size);
            position[1] = PApplet.j(0.5f*owner.bk + y*size);
        } else if (align.equals("TOP_LEFT")) {
            position[0] = PApplet.j(x*owner.bj);
            position[1] = PApplet.j(y*owner.bk);
        } else if (align.equals("TOP_RIGHT")) {
            position[0] = PApplet.j((1.0f - x)*owner.bj);
            position[1] = PApplet.j(y*owner.bk);
        } else if (align.equals("BOTTOM_LEFT")) {
            position[0] = PApplet.j(x*owner.bj);
            position[1] = PApplet.j((1.0f - y)*owner.bk);
        } else if (align.equals("BOTTOM_RIGHT")) {
            position[0] = PApplet.j((1.0f - x)*owner.bj);
            position[1] = PApplet.j((1.0f - y)*owner.bk);
        } else if (align.equals("BOTTOM_CENTER")) {
            position[0] = PApplet.j((0.5f + x)*owner.bj);
            position[1] = PApplet.j((1.0f - y)*owner.bk);
        } else if (align.equals("TOP_CENTER")) {
            position[0] = PApplet.j((0.5f + x)*owner.bj);
            position[1] = PApplet.j(y*owner.bk);
        }
        this.scale = scale;
    }

    /**
     * Does nothing when no image is held. loaded stays true afterwards, so a later draw or load
     * does not fetch the image again.
     */
    public void unload() {
        if (image != null) {
            owner.bi.b(image);
            image.b();
            image = null;
        }
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public float getScale() {
        return scale;
    }

    /**
     * Only the first call reaches loadImageForLayer, even if it returned null, so a later setLayer
     * does not change the image.
     */
    public void load() {
        if ( ! loaded) {
            image = owner.loadImageForLayer(fileName, layer);
            loaded = true;
        }
    }

    /**
     * Calling load on each draw lets a record-built sprite get its image lazily; a null image
     * draws nothing.
     */
    public void draw() {
        owner.d(PApplet.CENTER);
        this.load();
        if (image != null) {
            owner.a(image, position[0], position[1], 
                                 scale*image.bL, scale*image.bM);
        }
    }

    /**
     * Set once load has run, whether or not image came back non-null.
     */
    boolean loaded;
    int layer; // passed along when the image is loaded
    final BigImages owner;
    String fileName; 
    float scale; // default 1.0f
    m image;
    int[] position; // measured in pixels (x,y)
                                    // (0,0) is upper left!

}
