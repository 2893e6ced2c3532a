// Stand-in for com.zenrovo.sdk.model.MtRotation of the closed beauty renderer SDK (no registry
// serves it): the rotation of the camera frames handed to the renderer.
package com.zenrovo.sdk.model;

public enum MtRotation {
    CLOCKWISE_90(90),
    CLOCKWISE_270(270);

    public final int degrees;

    MtRotation(int degrees) {
        this.degrees = degrees;
    }
}
