/*
 * Handles a fling; the boolean result reports whether it was consumed.
 */
package com.gartatix.ml.util.bigpicture;

import android.view.MotionEvent;

public interface OnSingleFlingListener
{
	boolean onFling( MotionEvent e1, MotionEvent e2, float velocityX, float velocityY );
}
