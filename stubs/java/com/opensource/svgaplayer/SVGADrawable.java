// Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served by any registry): draws the
// entity's still frame (nothing when the file has no image).
package com.opensource.svgaplayer;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;

public class SVGADrawable extends BitmapDrawable {

    public SVGADrawable(SVGAVideoEntity videoItem) {
        super(Resources.getSystem(), videoItem.getFrame());
    }
}
