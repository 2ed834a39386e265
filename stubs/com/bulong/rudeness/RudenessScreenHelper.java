package com.bulong.rudeness;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Stand-in for the com.bulong.rudeness screen-adaptation library, which no reachable registry
 * serves: scales the display metrics so that the design width spans the screen's width.
 */
public class RudenessScreenHelper {

    private final Context context;
    private final float designWidth;

    public RudenessScreenHelper(Context context, float designWidth) {
        this.context = context;
        this.designWidth = designWidth;
    }

    public void activate() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float fontScale = metrics.scaledDensity / metrics.density;
        metrics.density = metrics.widthPixels / designWidth;
        metrics.scaledDensity = metrics.density * fontScale;
        metrics.densityDpi = (int) (metrics.density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
