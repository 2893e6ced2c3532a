/*
 * Loads, rewrites and resets six JSON catalogs (stickers, expressions, masks, atmospheres,
 * portraits, green screens), each kept as a file in a directory that MtSDK reports. A single
 * shared instance reads and parses a catalog with Gson on a cached thread pool, stores the
 * resulting manager in a field, then posts that manager's list to the caller's callback through a
 * Handler. The synchronous getters only return what an earlier asynchronous load stored, so they
 * give null until that load has finished. The download methods overwrite a catalog file with given
 * text, and resetFile copies bundled asset catalogs over all six files.
 */
package com.zenrovo.mt.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.zenrovo.mt.model.MtAtmosphere;
import com.zenrovo.mt.model.MtAtmosphereManager;
import com.zenrovo.mt.model.MtDynamicSticker;
import com.zenrovo.mt.model.MtDynamicStickerManager;
import com.zenrovo.mt.model.MtExpression;
import com.zenrovo.mt.model.MtExpressionManager;
import com.zenrovo.mt.model.MtGreenScreen;
import com.zenrovo.mt.model.MtGreenScreenManager;
import com.zenrovo.mt.model.MtMask;
import com.zenrovo.mt.model.MtMaskManager;
import com.zenrovo.mt.model.MtPortrait;
import com.zenrovo.mt.model.MtPortraitManager;
import com.zenrovo.sdk.MtSDK;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <p>
 * Json文件解析类
 */

public class MtJsonParser {
    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * built object.
     */
    private static volatile MtJsonParser instance;
    /**
     * Each manager field stays null until the matching loader that takes a callback has parsed its
     * file; each later successful load replaces it with a new manager.
     */
    private MtDynamicStickerManager dynamicStickerManager;
    private MtExpressionManager expressionManager;
    private MtPortraitManager portraitManager;
    private MtGreenScreenManager greenScreenManager;
    private MtMaskManager maskManager;
    private MtAtmosphereManager atmosphereManager;

    /**
     * The catalog paths are computed once, when the instance is built, from the directories
     * MtSDK.get() reports at that moment; later changes there are not picked up.
     */
    private final String PATH_STICKER = MtSDK.get().getStickerPath() + File.separator + "stickers.json";
    private final String PATH_EXPRESSION = MtSDK.get().getExpressionPath() + File.separator + "expressions.json";
    private final String PATH_MASK = MtSDK.get().getMaskPath() + File.separator + "masks.json";
    private final String PATH_ATMOSPHERE = MtSDK.get().getAtmospherePath() + File.separator + "atmospheres.json";

    private final String PATH_GREEN_SCREEN = MtSDK.get().getGreenScreenPath() + File.separator + "greenscreens.json";
    private final String PATH_PORTRAITS = MtSDK.get().getPortraitPath() + File.separator + "portraits.json";

    /**
     * Every file read, parse and write runs here, off the calling thread; a cached pool starts a
     * new thread when none is idle, so overlapping calls run at the same time.
     */
    ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
    /**
     * Built with no argument, so it posts to the Looper of the thread that first calls
     * getInstance, and callbacks run on that thread; building it throws if that thread has no
     * Looper.
     */
    private final Handler mHandler = new Handler();

    private MtJsonParser() {
    }

    /**
     * The first null check skips the lock once the instance exists; the second check, inside the
     * lock, stops two threads that both saw null from each building an instance.
     */
    public static MtJsonParser getInstance() {
        if (instance == null) {
            synchronized (MtJsonParser.class) {
                if (instance == null) {
                    instance = new MtJsonParser();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the list held by the last loaded manager, or null when getDynamicStickers has not
     * yet completed a successful parse.
     */
    public List<MtDynamicSticker> getAllDynamicStickers() {
        if (dynamicStickerManager != null) {
            return dynamicStickerManager.getStickers();
        }
        return null;
    }

    public List<MtExpression> getAllExpressions() {
        if (expressionManager != null) {
            return expressionManager.getExpressions();
        }
        return null;
    }

    public List<MtPortrait> getAllPortrait() {
        if (portraitManager != null) {
            return portraitManager.getPortraits();
        }
        return null;
    }

    public List<MtGreenScreen> getAllGreenScreen() {
        if (greenScreenManager != null) {
            return greenScreenManager.getGreenscreens();
        }
        return null;
    }

    public List<MtMask> getAllMasks() {
        if (maskManager != null) {
            return maskManager.getMasks();
        }
        return null;
    }

    public List<MtAtmosphere> getAllAtmospheres() {
        if (atmosphereManager != null) {
            return atmosphereManager.getAtmospheres();
        }
        return null;
    }

    /**
     * Returns the field as it stands, which is null before the first successful load of this
     * catalog; the other manager getters below behave the same way.
     */
    public MtDynamicStickerManager getDynamicStickerManager() {
        if (dynamicStickerManager != null) {
            return dynamicStickerManager;
        }
        return null;
    }

    public MtPortraitManager getPortraitManager() {
        if (portraitManager != null) {
            return portraitManager;
        }
        return null;
    }

    public MtGreenScreenManager getGreenScreenManager() {
        if (greenScreenManager != null) {
            return greenScreenManager;
        }
        return null;
    }

    public MtExpressionManager getExpressionManager() {
        if (expressionManager != null) {
            return expressionManager;
        }
        return null;
    }

    public MtMaskManager getMaskManager() {
        if (maskManager != null) {
            return maskManager;
        }
        return null;
    }

    public MtAtmosphereManager getAtmosphereManager() {
        if (atmosphereManager != null) {
            return atmosphereManager;
        }
        return null;
    }

    /**
     * Reads stickers.json on the pool, parses it into a new manager that replaces the field, and
     * posts the sticker list to the Handler's thread. No callback is made when the file is
     * missing, unreadable or empty, because getFileString then returns an empty string, or when
     * Gson rejects the text; in that case the exception is only printed.
     */
    public void getDynamicStickers(final MtCallback<List<MtDynamicSticker>> callback) {
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                String def = getFileString(PATH_STICKER);
                if (!TextUtils.isEmpty(def)) {
                    Gson gson = new Gson();
                    try {
                        // The anonymous TypeToken subclass gives Gson the target type. The field
                        // is assigned before the post, so the synchronous getters also see the
                        // result when callback is null.
                        dynamicStickerManager = gson.fromJson(def, new TypeToken<MtDynamicStickerManager>() {
                        }.getType());
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                        return;
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                // The field is read only when the posted task runs, so if another
                                // load finished in between, its list is the one delivered.
                                callback.callback(dynamicStickerManager.getStickers());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Same flow as getDynamicStickers, here reading expressions.json into expressionManager.
     */
    public void getExpressions(final MtCallback<List<MtExpression>> callback) {
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                String def = getFileString(PATH_EXPRESSION);
                if (!TextUtils.isEmpty(def)) {
                    Gson gson = new Gson();
                    try {
                        expressionManager = gson.fromJson(def, new TypeToken<MtExpressionManager>() {
                        }.getType());
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                        return;
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.callback(expressionManager.getExpressions());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Same flow as getDynamicStickers, reading portraits.json into portraitManager.
     */
    public void getPortraits(final MtCallback<List<MtPortrait>> callback) {
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                String def = getFileString(PATH_PORTRAITS);
                if (!TextUtils.isEmpty(def)) {
                    Gson gson = new Gson();
                    try {
                        portraitManager = gson.fromJson(def, new TypeToken<MtPortraitManager>() {
                        }.getType());
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                        return;
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.callback(portraitManager.getPortraits());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Same flow as getDynamicStickers, reading greenscreens.json into greenScreenManager.
     */
    public void getGreenScreens(final MtCallback<List<MtGreenScreen>> callback) {
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                String def = getFileString(PATH_GREEN_SCREEN);
                if (!TextUtils.isEmpty(def)) {
                    Gson gson = new Gson();
                    try {
                        greenScreenManager = gson.fromJson(def, new TypeToken<MtGreenScreenManager>() {
                        }.getType());
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                        return;
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.callback(greenScreenManager.getGreenscreens());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Same flow as getDynamicStickers, reading masks.json into maskManager.
     */
    public void getMasks(final MtCallback<List<MtMask>> callback) {
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                String def = getFileString(PATH_MASK);
                if (!TextUtils.isEmpty(def)) {
                    Gson gson = new Gson();
                    try {
                        maskManager = gson.fromJson(def, new TypeToken<MtMaskManager>() {
                        }.getType());
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                        return;
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.callback(maskManager.getMasks());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Same flow as getDynamicStickers, reading atmospheres.json into atmosphereManager.
     */
    public void getAtmospheres(final MtCallback<List<MtAtmosphere>> callback) {
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                String def = getFileString(PATH_ATMOSPHERE);
                if (!TextUtils.isEmpty(def)) {
                    Gson gson = new Gson();
                    try {
                        atmosphereManager = gson.fromJson(def, new TypeToken<MtAtmosphereManager>() {
                        }.getType());
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                        return;
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.callback(atmosphereManager.getAtmospheres());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Overwrites stickers.json with the given text on the pool, without parsing it or touching
     * dynamicStickerManager, so the new catalog is seen only after getDynamicStickers runs again.
     */
    public void stickerDownload(final String content) {
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                modifyFile(content, PATH_STICKER);
            }
        });
    }

    /**
     * As stickerDownload, for expressions.json; the other download methods below follow the same
     * pattern for their own files.
     */
    public void expressionDownload(final String content) {
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                modifyFile(content, PATH_EXPRESSION);
            }
        });
    }

    public void maskDownload(final String content) {
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                modifyFile(content, PATH_MASK);
            }
        });
    }

    public void portraitsDownload(final String content) {
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                modifyFile(content, PATH_PORTRAITS);
            }
        });
    }

    public void greenScreenDownload(final String content) {
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                modifyFile(content, PATH_GREEN_SCREEN);
            }
        });
    }

    public void atmosphereDownload(final String content) {
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                modifyFile(content, PATH_ATMOSPHERE);
            }
        });
    }

    /**
     * Reads the whole file as text in the platform default charset and joins its lines without
     * their terminators. On an IOException it prints the error and returns whatever was read so
     * far, which is an empty string when the file could not be opened.
     */
    private String getFileString(String filePath) {
        StringBuilder content = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            File file = new File(filePath);
            FileInputStream inputStream = new FileInputStream(file);
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String jsonLine;
            while ((jsonLine = bufferedReader.readLine()) != null) {
                content.append(jsonLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // bufferedReader is still null when opening the file failed, and then there is
                // nothing to close.
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return content.toString();
    }

    /**
     * Replaces the file's contents with content, since the append flag false truncates the file
     * first. A missing file is created, but if its directory does not exist the IOException is
     * printed and nothing is written.
     */
    private void modifyFile(String content, String filePathName) {
        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(filePathName, false);
            BufferedWriter writer = new BufferedWriter(fileWriter);
            writer.append(content);
            writer.flush();
            // Closing the BufferedWriter also closes fileWriter; the finally block closes
            // fileWriter again for the case where an exception skipped this line.
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileWriter != null) {
                    fileWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the six bundled asset catalogs over the working files in a single pool task, in the
     * order shown. The managers already loaded are left as they are. An asset that cannot be
     * opened yields an empty string, which is still written, so that catalog's file becomes empty
     * and its next load makes no callback.
     */
    public void resetFile(final Context context) {
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                String stickersJson = getJsonString(context, "zenrovo/sticker/stickers.json");
                modifyFile(stickersJson, PATH_STICKER);
                String expressionJson = getJsonString(context, "zenrovo/expression/expressions.json");
                modifyFile(expressionJson, PATH_EXPRESSION);
                String maskJson = getJsonString(context, "zenrovo/mask/masks.json");
                modifyFile(maskJson, PATH_MASK);
                String atmosphereJson = getJsonString(context, "zenrovo/atmosphere/atmospheres.json");
                modifyFile(atmosphereJson, PATH_ATMOSPHERE);
                String portraitJson = getJsonString(context, "zenrovo/portrait/portraits.json");
                modifyFile(portraitJson, PATH_PORTRAITS);
                String greenscreenJson = getJsonString(context, "zenrovo/greenscreen/greenscreens.json");
                modifyFile(greenscreenJson, PATH_GREEN_SCREEN);
            }
        });
    }

    /**
     * Same line-joining read as getFileString, but from the app's assets through the Context's
     * AssetManager, with filePath taken relative to the assets root.
     */
    private String getJsonString(Context context, String filePath) {
        StringBuilder content = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            AssetManager assetManager = context.getAssets();
            bufferedReader = new BufferedReader(new InputStreamReader(assetManager.open(filePath)));
            String jsonLine;
            while ((jsonLine = bufferedReader.readLine()) != null) {
                content.append(jsonLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return content.toString();
    }

}
