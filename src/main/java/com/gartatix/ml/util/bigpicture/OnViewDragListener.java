/*
 * Receives drag distances, dx and dy, for each movement step.
 */
package com.gartatix.ml.util.bigpicture;

public interface OnViewDragListener
{
	void onDrag( float dx, float dy );
}
