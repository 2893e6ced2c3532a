/*
 * Holds the parsed sticker list; it starts empty and the getter returns the list itself, not a
 * copy.
 */
package com.zenrovo.mt.model;

import java.util.ArrayList;
import java.util.List;

/**
 * stickers.json 的内容：{"stickers":[{name, dir, thumb, url, downloaded}]}。
 */
public class MtDynamicStickerManager {
    private List<MtDynamicSticker> stickers = new ArrayList<>();

    public List<MtDynamicSticker> getStickers() {
        return stickers;
    }
}
