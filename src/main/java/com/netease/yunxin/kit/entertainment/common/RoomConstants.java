/*
 * String constants for the audience and host role names, and keys named for intent extras: user
 * name, avatar, config id, room model and oversea flag.
 */
package com.netease.yunxin.kit.entertainment.common;

public class RoomConstants {
  public static final String ROLE_AUDIENCE = "audience";
  public static final String ROLE_HOST = "host";
  public static final String INTENT_USER_NAME = "userName";
  public static final String INTENT_AVATAR = "avatar";
  public static final String INTENT_KEY_CONFIG_ID = "configId";
  public static final String INTENT_ROOM_MODEL = "intent_room_model";
  public static final String INTENT_IS_OVERSEA = "isOverSea";
}
