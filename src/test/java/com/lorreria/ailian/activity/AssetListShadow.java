package com.lorreria.ailian.activity;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Robolectric's AssetManager.list(dir) answers every file below dir as a nested path
 * ("sticker/stickers.json"); Android answers the names directly in dir ("sticker"). This shadow
 * answers as Android does, so AssetCopier walks the asset tree as on a device.
 */
@Implements(value = AssetManager.class, isInAndroidSdk = false)
public class AssetListShadow extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] all = ShadowArscAssetManager14.nativeList(ptr, path);
        if (all == null) {
            return null;
        }
        Set<String> names = new LinkedHashSet<>();
        for (String name : all) {
            names.add(name.split("/", 2)[0]);
        }
        return names.toArray(new String[0]);
    }
}
