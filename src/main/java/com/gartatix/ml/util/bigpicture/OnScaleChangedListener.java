/*
 * Receives each scale step with its factor and focus point.
 */
package com.gartatix.ml.util.bigpicture;

public interface OnScaleChangedListener
{
	void onScaleChange( float scaleFactor, float focusX, float focusY );
}
