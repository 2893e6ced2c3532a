// Part of the stand-in for the closed beauty renderer SDK (com.zenrovo.sdk, no registry serves
// it): draws a camera (OES) texture unchanged onto the bound frame buffer, turned by the camera's
// rotation and mirrored for the front camera. Used by MtPreviewRenderer and MtPictureRenderer.
package com.zenrovo.sdk;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.zenrovo.sdk.model.MtRotation;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

final class OesDrawer {
    private static final String VERTEX = "attribute vec4 aPosition;\n"
            + "attribute vec2 aCoord;\n"
            + "varying vec2 vCoord;\n"
            + "void main() { gl_Position = aPosition; vCoord = aCoord; }\n";
    private static final String FRAGMENT = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 vCoord;\n"
            + "uniform samplerExternalOES uTexture;\n"
            + "void main() { gl_FragColor = texture2D(uTexture, vCoord); }\n";
    private static final float[] QUAD = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};

    private final FloatBuffer vertices = floats(QUAD);
    private final FloatBuffer coords;
    private int program;

    /**
     * @param flipY true when the result is read back with glReadPixels (rows bottom-up).
     */
    OesDrawer(boolean isFrontCamera, boolean flipY) {
        MtRotation rotation = isFrontCamera ? MtRotation.CLOCKWISE_270 : MtRotation.CLOCKWISE_90;
        double a = Math.toRadians(rotation.degrees);
        float[] c = new float[8];
        for (int i = 0; i < 8; i += 2) {
            float x = (QUAD[i] + 1f) / 2f - 0.5f;
            float y = (flipY ? (1f - QUAD[i + 1]) / 2f : (QUAD[i + 1] + 1f) / 2f) - 0.5f;
            if (isFrontCamera) {
                x = -x;
            }
            c[i] = (float) (x * Math.cos(a) - y * Math.sin(a)) + 0.5f;
            c[i + 1] = (float) (x * Math.sin(a) + y * Math.cos(a)) + 0.5f;
        }
        coords = floats(c);
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX));
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT));
        GLES20.glLinkProgram(program);
    }

    void draw(int textureId, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int coord = GLES20.glGetAttribLocation(program, "aCoord");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertices);
        GLES20.glEnableVertexAttribArray(coord);
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 0, coords);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coord);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
    }

    private static int shader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static FloatBuffer floats(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
