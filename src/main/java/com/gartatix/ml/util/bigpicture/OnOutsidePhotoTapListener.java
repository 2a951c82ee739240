package com.gartatix.ml.util.bigpicture;

import android.widget.ImageView;

/**
 * Fired when a tap lands inside the view but outside the drawn photo.
 */
public interface OnOutsidePhotoTapListener
{
	/**
	 * A callback for taps outside of the photo.
	 *
	 * @param imageView - ImageView the user has tapped.
	 */
	void onOutsidePhotoTap( ImageView imageView );
}
