// Stand-in for XRefreshView (com.andview.refreshview, not served by any registry): only its listener
// interface is used (extended by the app's event.RefreshViewListener).
package com.andview.refreshview;

/**
 * A plain class here, unlike the library's layout view.
 */
public class XRefreshView {

    public interface XRefreshViewListener {
        void onRefresh();

        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);

        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }
}
