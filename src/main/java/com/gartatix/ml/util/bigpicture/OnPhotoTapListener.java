package com.gartatix.ml.util.bigpicture;

import android.widget.ImageView;

/**
 * Fired when a tap lands on the drawn photo itself.
 */
public interface OnPhotoTapListener
{
	/**
	 * A callback to receive where the user taps on a photo.
	 *
	 * @param view - View the user tapped.
	 * @param x    - horizontal position of the tap.
	 * @param y    - vertical position of the tap.
	 */
	void onPhotoTap( ImageView view, float x, float y );
}
