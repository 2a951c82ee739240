/*
 * Plays SVGA animations in a caller-supplied SVGAImageView. loadAssetsFile parses a path and
 * appends ".svga" when the path lacks it. loadUrl parses a remote URL. Parsing is asynchronous,
 * the view is updated only in the completion callback, and parse errors are ignored. The class is
 * reached through the getInstance singleton.
 */
package com.gartatix.ml.common;

import android.text.TextUtils;
import android.view.View;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;

public class SVGANormalUtils {

    private static SVGANormalUtils svgaUtils;

    public final String SVGAFILE = ".svga";

    public static SVGANormalUtils getInstance() {
        if (svgaUtils == null) {
            svgaUtils = new SVGANormalUtils();
        }
        return svgaUtils;
    }

    public void loadAssetsFile(String path, final SVGAImageView svImg) {

        if (svImg == null) {
            return;
        }

        if (TextUtils.isEmpty(path))
            return;

        // Appends the suffix only when it appears nowhere in the path, so "gift/rose" becomes
        // "gift/rose.svga" while "a.svga.bak" stays unchanged.
        if (!path.contains(SVGAFILE)) {
            StringBuilder sb = new StringBuilder(50);
            sb.append(path).append(SVGAFILE);
            path = sb.toString();
        }
        SVGAParser parser = new SVGAParser(svImg.getContext());
        // Turns off caching for this parser's file downloader.
        parser.getFileDownloader().setNoCache(true);
        parser.parse(path, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // The view is made visible only once the parse succeeds, so on error it keeps its
                // previous visibility.
                svImg.setVisibility(View.VISIBLE);
                svImg.setVideoItem(videoItem);
                svImg.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
    }

    public boolean loadUrl(String url, SVGAImageView svgaImageView) {
        return loadUrl(url, svgaImageView, null);
    }

    /**
     * Returns true as soon as the parse has started, not when it succeeds. It returns false for an
     * empty URL, a null view, or a malformed URL.
     */
    public boolean loadUrl(String url, final SVGAImageView svgaImageView, SVGACallback callback) {
        if (TextUtils.isEmpty(url) || svgaImageView == null) {
            return false;
        }
        SVGAParser parser = new SVGAParser(svgaImageView.getContext());

        URL u = null;
        try {
            u = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        }
        parser.parse(u, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                svgaImageView.setImageDrawable(drawable);
                svgaImageView.startAnimation();
            }

            @Override
            public void onError() {
            }
        });
        return true;
    }
}
