// Stand-in for Blaze3D's PoseStack: no renderer runs here, so each call is written to the drawing's log.
package com.mojang.blaze3d.vertex;

import java.util.List;

public class PoseStack {
    private final List<String> log;

    public PoseStack(List<String> log) {
        this.log = log;
    }

    public void pushPose() {
        log.add("pushPose");
    }

    public void translate(float x, float y, float z) {
        log.add("translate " + x + " " + y + " " + z);
    }

    public void popPose() {
        log.add("popPose");
    }
}
