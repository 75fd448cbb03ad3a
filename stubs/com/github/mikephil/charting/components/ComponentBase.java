// Stand-in for MPAndroidChart (com.github.mikephil.charting.components): a part of the chart that can be switched off.
package com.github.mikephil.charting.components;

public class ComponentBase {

    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
