/*
 * Wraps the legacy android.hardware.Camera API for a preview. openCamera picks the first camera
 * with the wanted facing, applies the best-matching preview size and continuous video focus when
 * supported, and keeps the camera in mCamera. Callers then set a SurfaceTexture and start the
 * preview, and stopPreview and releaseCamera undo this. After a failed open mCamera is null, so
 * the other methods return without effect; mPreviewing prevents a double start or stop.
 */
package com.lorreria.ailian.utils;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.lorreria.common.utils.Logger;

import java.io.IOException;
import java.util.List;

/**
 * 美颜预览用的相机：按前/后置打开相机，选最接近要求的预览尺寸，画面输出到 SurfaceTexture。
 * 打开失败时只记日志，之后的调用什么也不做。
 */
public class MtCamera {
    private static final String TAG = "MtCamera";

    private Camera mCamera;
    private boolean mPreviewing;

    /** 相机权限由打开美颜页之前申请，这里不需要 context 做别的事 */
    public MtCamera(Context context) {
    }

    /**
     * @param facing 1 前置，0 后置（Camera.CameraInfo.CAMERA_FACING_*）
     * @param width  预览宽（横屏方向）
     * @param height 预览高
     */
    public void openCamera(int facing, int width, int height) {
        // Any camera already open is stopped and released first, so calling again with the other
        // facing switches cameras.
        releaseCamera();
        Camera.CameraInfo info = new Camera.CameraInfo();
        int cameraId = -1;
        // If several cameras share a facing, the first matching index wins.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                cameraId = i;
                break;
            }
        }
        if (cameraId < 0) {
            Logger.e(TAG, "no camera facing " + facing);
            return;
        }
        // Camera.open throws when the camera is busy or access is denied. The catch releases
        // whatever was opened, so mCamera ends null.
        try {
            mCamera = Camera.open(cameraId);
            Camera.Parameters parameters = mCamera.getParameters();
            Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes(), width, height);
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            mCamera.setParameters(parameters);
        } catch (RuntimeException e) {
            Logger.e(TAG, "open camera " + cameraId + " failed", e);
            releaseCamera();
        }
    }

    /** 宽高比最接近的尺寸里取面积最接近的 */
    private Camera.Size choosePreviewSize(List<Camera.Size> sizes, int width, int height) {
        // Returns null for a missing list or a non-positive request, which leaves the camera's
        // default preview size in place.
        if (sizes == null || width <= 0 || height <= 0) {
            return null;
        }
        // Ratios are taken as long side over short side, so portrait and landscape requests
        // compare alike.
        float ratio = (float) Math.max(width, height) / Math.min(width, height);
        Camera.Size best = null;
        float bestScore = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float sizeRatio = (float) Math.max(size.width, size.height) / Math.min(size.width, size.height);
            // An aspect mismatch weighs ten times the relative area difference. For a 1280x720
            // request (1.778), 1920x1080 scores 0 + 1.25 = 1.25, while 640x480 scores 4.44 + 0.67
            // = 5.11, so 1920x1080 wins.
            float score = Math.abs(sizeRatio - ratio) * 10
                    + Math.abs((float) size.width * size.height / ((float) width * height) - 1);
            // Strict less-than keeps the earlier size on a tie.
            if (score < bestScore) {
                bestScore = score;
                best = size;
            }
        }
        return best;
    }

    public void setPreviewSurface(SurfaceTexture surfaceTexture) {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewTexture(surfaceTexture);
        } catch (IOException e) {
            // A failure here is only logged.
            Logger.e(TAG, "setPreviewTexture failed", e);
        }
    }

    public void startPreview() {
        if (mCamera != null && !mPreviewing) {
            mCamera.startPreview();
            mPreviewing = true;
        }
    }

    public void stopPreview() {
        if (mCamera != null && mPreviewing) {
            mCamera.stopPreview();
            mPreviewing = false;
        }
    }

    public void releaseCamera() {
        if (mCamera != null) {
            // The preview is stopped before release, so mPreviewing is reset for the next open.
            stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
}
