// Stand-in for the NetEase IM SDK (nimlib) signalling channel type.
package com.netease.nimlib.sdk.avsignalling.constant;

/** Call channel type: audio, video or custom. */
public enum ChannelType {
    AUDIO(1),
    VIDEO(2),
    CUSTOM(3);

    private final int value;

    ChannelType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ChannelType retrieveType(int value) {
        for (ChannelType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
