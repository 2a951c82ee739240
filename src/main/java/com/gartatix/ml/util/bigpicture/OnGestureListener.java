/*
 * Receives raw drag, fling and scale gesture values in one callback set.
 */
package com.gartatix.ml.util.bigpicture;

interface OnGestureListener
{
	void onDrag( float dx, float dy );

	void onFling( float startX, float startY, float velocityX, float velocityY );

	void onScale( float scaleFactor, float focusX, float focusY );
}
