// Stand-in for com.zenrovo.sdk.MtPreviewRenderer of the closed beauty renderer SDK (no registry
// serves it; renderer: plain): draws the texture it is given unchanged onto the preview surface.
package com.zenrovo.sdk;

public class MtPreviewRenderer {
    private final int width;
    private final int height;
    private OesDrawer drawer;

    public MtPreviewRenderer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Builds the GL program; call on the GL thread. */
    public void create(boolean isFrontCamera) {
        drawer = new OesDrawer(isFrontCamera, false);
    }

    public void render(int textureId) {
        if (drawer != null) {
            drawer.draw(textureId, width, height);
        }
    }
}
