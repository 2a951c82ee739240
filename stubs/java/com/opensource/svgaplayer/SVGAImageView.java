// Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served by any registry): shows the
// entity's still frame. With a loop count set, the frame is cleared after 2 s per loop, in place
// of the animation's passes; a count of 0 keeps it.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private static final long PASS_MS = 2000;
    private int loops;
    private SVGAVideoEntity videoItem;
    private final Runnable clear = new Runnable() {
        @Override
        public void run() {
            setImageDrawable(null);
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    /**
     * Without setVideoItem the drawable already set (e.g. an SVGADrawable) is shown.
     */
    public void startAnimation() {
        removeCallbacks(clear);
        if (videoItem != null) {
            setImageDrawable(new SVGADrawable(videoItem));
        }
        if (loops > 0) {
            postDelayed(clear, loops * PASS_MS);
        }
    }
}
