// Stand-in for com.zenrovo.sdk.MtPictureRenderer of the closed beauty renderer SDK (no registry
// serves it; renderer: plain): draws the texture unchanged into an off-screen frame buffer of the
// picture size and reads it back as RGBA.
package com.zenrovo.sdk;

import android.opengl.GLES20;

import java.nio.ByteBuffer;

public class MtPictureRenderer {
    private final int width;
    private final int height;
    private OesDrawer drawer;

    public MtPictureRenderer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Builds the GL program; call on the GL thread. */
    public void create(boolean isFrontCamera) {
        drawer = new OesDrawer(isFrontCamera, true);
    }

    /** Fills buf (width * height * 4 bytes) with the frame's RGBA pixels, top row first. */
    public void takePicture(int textureId, ByteBuffer buf) {
        if (drawer == null) {
            return;
        }
        int[] frameBuffer = new int[1];
        int[] texture = new int[1];
        GLES20.glGenFramebuffers(1, frameBuffer, 0);
        GLES20.glGenTextures(1, texture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, texture[0], 0);
        drawer.draw(textureId, width, height);
        buf.position(0);
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf);
        buf.position(0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glDeleteTextures(1, texture, 0);
        GLES20.glDeleteFramebuffers(1, frameBuffer, 0);
    }
}
