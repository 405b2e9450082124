// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description: the chart's description label (no text is ever set, so none is drawn).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
