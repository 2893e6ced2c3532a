package com.zenrovo.mt.model;

/**
 * 面具，masks.json 的一项。
 */
public class MtMask extends MtCuteItem {
}
