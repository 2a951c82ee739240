package com.gartatix.ml.util.bigpicture;

import android.view.View;

/**
 * Fired for taps anywhere on the view, photo or not.
 */
public interface OnViewTapListener
{
	/**
	 * A callback to receive where the user taps on the view.
	 *
	 * @param view - View the user tapped.
	 */
	void onViewTap( View view, float x, float y );
}
