package com.zenrovo.mt.model;

/**
 * 人像抠图背景，portraits.json 的一项。
 */
public class MtPortrait extends MtCuteItem {
}
