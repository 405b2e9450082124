// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.ComponentBase: settings shared by axes, legend and description.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    public boolean enabled = true;
    public float xOffset = 5f, yOffset = 5f, textSize = 10f; // offsets and size in dp

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
