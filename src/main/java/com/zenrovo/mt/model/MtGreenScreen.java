package com.zenrovo.mt.model;

/**
 * 绿幕背景，greenscreens.json 的一项。
 */
public class MtGreenScreen extends MtCuteItem {
}
