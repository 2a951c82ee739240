/*
 * Notified with the displayed image bounds whenever its matrix changes.
 */
package com.gartatix.ml.util.bigpicture;

import android.graphics.RectF;

public interface OnMatrixChangedListener
{
	void onMatrixChanged( RectF rect );
}
