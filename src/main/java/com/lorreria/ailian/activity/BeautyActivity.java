/*
 * Runs a live camera preview with beauty effects and photo capture. The activity is its own
 * GLSurfaceView renderer in when-dirty mode, so each camera frame that arrives on the
 * SurfaceTexture requests one draw. onSurfaceCreated creates the OES texture and opens the camera,
 * and onSurfaceChanged builds the preview and picture renderers. onDrawFrame initializes the SDK's
 * OES processing when needed, draws to screen, and on a capture request reads the frame into a
 * buffer saved as a bitmap on the UI thread. Camera switching and capture are requested from the
 * UI thread through flags read on the GL thread.
 */
package com.lorreria.ailian.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.chrishui.snackbar.SnackbarKt;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.zenrovo.mt.utils.MtSharedPreferences;
import com.zenrovo.mt.views.MtBeautyPanel;
import com.zenrovo.sdk.MtPictureRenderer;
import com.zenrovo.sdk.MtPreviewRenderer;
import com.zenrovo.sdk.MtSDK;
import com.zenrovo.sdk.egl.MtGLUtils;
import com.zenrovo.sdk.model.MtRotation;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.R;
import com.lorreria.ailian.databinding.ActivityBeautyBinding;
import com.lorreria.ailian.utils.MtCamera;
import com.lorreria.ailian.utils.PermissionCheckUtil;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.dialog.AffirmDialog;
import com.lorreria.common.utils.FileUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class BeautyActivity extends BaseActivity implements GLSurfaceView.Renderer, View.OnClickListener {

    private ActivityBeautyBinding binding;

    public static void forward(Context context) {
        Intent i = new Intent(context, BeautyActivity.class);
        context.startActivity(i);
    }

    /**
     * Receives camera frames into textureId. It is replaced on each camera switch.
     */
    private SurfaceTexture surfaceTexture;
    private MtPreviewRenderer previewRenderer;
    private MtPictureRenderer pictureRenderer;
    private MtCamera camera;

    private int textureId;
    private int surfaceWidth;
    private int surfaceHeight;

    /**
     * Toggled on the UI thread and converted to 1 or 0 for openCamera and the rotation choice.
     */
    private boolean isFrontCamera = true;
    private boolean isCameraSwitched;
    /**
     * Set by takePicture and cleared in onDrawFrame, so one request is served by the next frame
     * drawn.
     */
    private boolean isTakingPic;
    /**
     * Holds the result of the SDK init; false makes the next frame initialize it again.
     */
    private boolean isRenderInit;

    private MtRotation mtRotation;
    /**
     * These defaults are overwritten in onCreate from the screen size.
     */
    private int previewWidth = 1280, previewHeight = 720;
    private int pictureWidth = 720, pictureHeight = 1280;

    private final ActivityResultLauncher<String[]> multiplePermissions = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
            this::onRequestMultiplePermissionsResult);

    /**
     * Only a storage or media permission is needed here. Once it is granted, the capture flag is
     * set.
     */
    private void requestPermissions(String[] permissions) {
        if (PermissionCheckUtil.checkPermissions(this, permissions)) {
            takePicture();
        } else {
            AffirmDialog.Builder builder = new AffirmDialog.Builder(this);
            builder.setTitle("温馨提示");
            builder.setCancelable(false);
            builder.setMessage("\"爱恋\"想使用您的存储空间权限用于设置美颜");
            builder.setPositiveButton("去授权", (dialog, which) -> {
                dialog.dismiss();
                multiplePermissions.launch(permissions);
            });
            builder.setNegativeButton("返回", (dialog, which) -> {
                dialog.dismiss();
            });
            builder.create().show();
        }
    }

    /**
     * Denied permissions are listed by name in a snackbar; with none denied the capture flag is
     * set.
     */
    private void onRequestMultiplePermissionsResult(Map<String, Boolean> result) {
        List<String> removedList = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            if (entry.getValue().equals(false)) {
                removedList.add(PermissionCheckUtil.getPermissionName(entry.getKey()));
            }
        }
        if (removedList.size() == 0) {
            takePicture();
        } else {
            SnackbarKt.make(getWindow().getDecorView(), "您需要在设置中打开权限(" + TextUtils.join(" ", removedList) + ")", 0).show();
        }
    }

    private void setStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (BuildConfig.FLAG_SECURE) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBar();

        binding = ActivityBeautyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Preview takes the screen's height by width and the picture its width by height. A
        // 1080x2340 screen gives a 2340x1080 preview and a 1080x2340 picture.
        previewWidth = pictureHeight = dm.heightPixels;
        previewHeight = pictureWidth = dm.widthPixels;

        View topView = binding.getRoot().findViewById(R.id.top);
        topView.setBackgroundColor(Color.TRANSPARENT);

        ImageView backView = binding.getRoot().findViewById(R.id.btn_back);
        backView.setColorFilter(Color.WHITE);

        binding.takePicture.setOnClickListener(this);
        binding.switchCamera.setOnClickListener(this);
        // The beauty panel is added as a full-screen overlay on top of the content.
        MtBeautyPanel beautyPanel = new MtBeautyPanel(this).init(MtSDK.get());
        addContentView(beautyPanel, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        camera = new MtCamera(this);
        // Requests a GLES 2 context. Under RENDERMODE_WHEN_DIRTY a draw happens only on
        // requestRender, which the frame-available listener calls.
        binding.glSurfaceView.setEGLContextClientVersion(2);
        binding.glSurfaceView.setRenderer(this);
        binding.glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        // Registering lets hideCapture receive HIDE_BTN_CAPTURE events; the registration is undone
        // in onDestroy.
        RxBus.get().register(this);
    }

    public void backClick(View view) {
        finish();
    }

    @Subscribe(tags = {@Tag("HIDE_BTN_CAPTURE")}, thread = EventThread.MAIN_THREAD)
    public void hideCapture(Boolean hide) {
        binding.switchCamera.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Exceptions are printed and swallowed so that a failing camera call does not crash resume
        // or pause.
        try {
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            camera.stopPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        camera.releaseCamera();
        // SDK texture teardown is queued onto the renderer thread, where its GL context is
        // current.
        binding.glSurfaceView.queueEvent(() -> {
            MtSDK.get().destroyRenderTextureOES();
            isRenderInit = false;
            if (surfaceTexture != null) {
                surfaceTexture.release();
            }
        });

        RxBus.get().unregister(this);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // An external OES texture is created for the camera, and every new frame on it requests a
        // render.
        textureId = MtGLUtils.getExternalOESTextureID();
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(surfaceTexture -> binding.glSurfaceView.requestRender());
        int isFrontCamera = this.isFrontCamera ? 1 : 0;
        // The front camera uses 270 degrees and the back camera 90. The value is passed to the SDK
        // init.
        mtRotation = isFrontCamera != 0 ? MtRotation.CLOCKWISE_270 : MtRotation.CLOCKWISE_90;
        camera.openCamera(isFrontCamera, previewWidth, previewHeight);
        camera.setPreviewSurface(surfaceTexture);
        camera.startPreview();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        // Both renderers are rebuilt on every size change: preview at surface size, picture at
        // picture size.
        previewRenderer = new MtPreviewRenderer(surfaceWidth, surfaceHeight);
        previewRenderer.create(isFrontCamera);
        pictureRenderer = new MtPictureRenderer(pictureWidth, pictureHeight);
        pictureRenderer.create(isFrontCamera);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // After a switch, this forces the SDK teardown and the re-initialization below.
        if (isCameraSwitched) {
            MtSDK.get().destroyRenderTextureOES();
            isRenderInit = false;
            isCameraSwitched = false;
        }

        // 首次绘制或切换摄像头后，重新初始化美颜渲染
        if (!isRenderInit) {
            MtSDK.get().destroyRenderTextureOES();
            // Saved SDK preference values are loaded before init.
            MtSharedPreferences.getInstance().initAllSPValues(this);
            // Since isRenderInit takes the init result, a failed init is retried on the next
            // frame.
            isRenderInit = MtSDK.get().initRenderTextureOES(
                    previewWidth, previewHeight, mtRotation, isFrontCamera, 5);
        }

        int textureIdOES = MtSDK.get().renderTextureOES(textureId);
        previewRenderer.render(textureIdOES);

        if (isTakingPic) {
            // Four bytes per pixel match ARGB_8888. A 1080x2340 picture needs 1080*2340*4 =
            // 10,108,800 bytes.
            ByteBuffer buf = ByteBuffer.allocateDirect(pictureWidth * pictureHeight * 4);
            buf.order(ByteOrder.nativeOrder());
            buf.position(0);
            pictureRenderer.takePicture(textureIdOES, buf);
            // Each capture allocates its own buffer, so later frames never overwrite one still
            // being saved.
            runOnUiThread(() -> saveBitmap(pictureWidth, pictureHeight, buf));
            isTakingPic = false;
        }

        // The texture is updated after drawing, so each draw shows the frame latched at the
        // previous draw.
        surfaceTexture.updateTexImage();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.takePicture) {
            // The media-image permission is used on Tiramisu, write storage otherwise.
            requestPermissions(PermissionCheckUtil.checkTiramisu(this) ? new String[] { Manifest.permission.READ_MEDIA_IMAGES } : new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE });
        } else if (v.getId() == R.id.switchCamera) {
            switchCamera();
        }
    }

    /**
     * Posting to the decor view runs the save on a later UI loop pass. The bitmap is recycled once
     * FileUtil has saved it.
     */
    private void saveBitmap(int width, int height, ByteBuffer buf) {
        getWindow().getDecorView().post(() -> {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(buf);
            FileUtil.saveBitmapQ(this, bitmap);
            bitmap.recycle();
        });
    }

    private void takePicture() {
        isTakingPic = true;
    }

    /**
     * The flag flips on the UI thread. The queued block then builds new renderers and a new
     * texture for the new facing, and sets isCameraSwitched so the next frame re-initializes the
     * SDK. The old camera is released before the old SurfaceTexture is freed and its texture
     * deleted, and the camera is then reopened on the new surface.
     */
    private void switchCamera() {
        isFrontCamera = !isFrontCamera;
        binding.glSurfaceView.queueEvent(() -> {
            SurfaceTexture oldSurfaceTexture = surfaceTexture;
            int oldTextureId = textureId;
            previewRenderer = new MtPreviewRenderer(surfaceWidth, surfaceHeight);
            previewRenderer.create(isFrontCamera);
            pictureRenderer = new MtPictureRenderer(pictureWidth, pictureHeight);
            pictureRenderer.create(isFrontCamera);
            textureId = MtGLUtils.getExternalOESTextureID();
            surfaceTexture = new SurfaceTexture(textureId);
            surfaceTexture.setOnFrameAvailableListener(surfaceTexture -> binding.glSurfaceView.requestRender());
            int isFrontCamera = this.isFrontCamera ? 1 : 0;
            mtRotation = isFrontCamera != 0 ? MtRotation.CLOCKWISE_270 : MtRotation.CLOCKWISE_90;
            isCameraSwitched = true;
            camera.releaseCamera();
            if (oldSurfaceTexture != null) {
                oldSurfaceTexture.release();
            }
            GLES20.glDeleteTextures(1, new int[] { oldTextureId }, 0);
            camera.openCamera(isFrontCamera, previewWidth, previewHeight);
            camera.setPreviewSurface(surfaceTexture);
            camera.startPreview();
        });
    }
}
