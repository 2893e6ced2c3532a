// Stand-in for the NetEase kit common library avatar colour helper.
package com.netease.yunxin.kit.common.ui.utils;

/** Stable background colour for a text avatar, picked from the account id. */
public final class AvatarColor {
    private static final int[] COLORS = {
            0xFF60CFA7, 0xFF53C3F3, 0xFF537FF4, 0xFF854FE2, 0xFFBE65D9, 0xFFE9749D, 0xFFF9B751
    };

    private AvatarColor() {
    }

    public static int avatarColor(String id) {
        if (id == null) {
            return COLORS[0];
        }
        return COLORS[Math.floorMod(id.hashCode(), COLORS.length)];
    }
}
