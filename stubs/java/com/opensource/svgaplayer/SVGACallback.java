// Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served by any registry): playback
// callbacks (the app implements it; nothing in the stand-in sets one).
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
