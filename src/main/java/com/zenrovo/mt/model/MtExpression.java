package com.zenrovo.mt.model;

/**
 * 表情变形，expressions.json 的一项。
 */
public class MtExpression extends MtCuteItem {
}
