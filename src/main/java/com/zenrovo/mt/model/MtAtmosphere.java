package com.zenrovo.mt.model;

/**
 * 氛围贴纸，atmospheres.json 的一项。
 */
public class MtAtmosphere extends MtCuteItem {
}
