package com.zenrovo.mt.model;

/**
 * 动态贴纸，stickers.json 的一项。
 */
public class MtDynamicSticker extends MtCuteItem {
}
