// Stand-in for UpdateAppUtils (com.vector.update_app, not served by any registry):
// rounded-rectangle backgrounds.
package com.vector.update_app.utils;

import android.graphics.drawable.GradientDrawable;

public class DrawableUtil {

    public static GradientDrawable getSolidRectDrawable(int cornerRadius, int solidColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(solidColor);
        return drawable;
    }

    public static GradientDrawable getStrokeRectDrawable(int cornerRadius, int solidColor, int strokeColor, int strokeWidth) {
        GradientDrawable drawable = getSolidRectDrawable(cornerRadius, solidColor);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }
}
