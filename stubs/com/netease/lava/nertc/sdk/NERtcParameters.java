// Stand-in for the NetEase RTC SDK (NERTC) engine parameters: typed keys and their values.
package com.netease.lava.nertc.sdk;

import java.util.HashMap;
import java.util.Map;

/** Engine settings given before joining a channel; each key names its value type. */
public class NERtcParameters {

    /** A named setting whose value has type T. */
    public static final class Key<T> {
        private final String name;

        private Key(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /** Whether the server records the channel's audio. */
    public static final Key<Boolean> KEY_SERVER_RECORD_AUDIO = new Key<>("server_record_audio");
    /** Whether the server records the channel's video. */
    public static final Key<Boolean> KEY_SERVER_RECORD_VIDEO = new Key<>("server_record_video");

    private final Map<Key<?>, Object> values = new HashMap<>();

    public <T> void set(Key<T> key, T value) {
        values.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Key<T> key) {
        return (T) values.get(key);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
