/*
 * Base for presenters that hold a list of HostItemBean items and may have one voice clip playing.
 * releaseMedia stops playback and resets the icon stored in curVoicImg, and does nothing when no
 * icon is stored. Subclasses supply notifyData to refresh their list.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.gartatix.ml.bean.HostItemBean;
import com.gartatix.ml.im.PlayVoiceUtils;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.audio.MediaManager;

import java.util.ArrayList;
import java.util.List;

public abstract class StatusUpdatePresenter<T, B extends HostItemBean> extends BasePresenter<T> {
    protected Activity mContext;

    protected List<B> findList = new ArrayList<>();
    /**
     * The image of the voice clip currently playing; releaseMedia acts only when this is set.
     */
    public ImageView curVoicImg;
    private boolean isStop;
    private Fragment curFragment;

    /**
     * 释放播放
     */
    public void releaseMedia() {
        if (curVoicImg != null) {
            if (MediaManager.isPlaying()) {
                // Pauses only when MediaManager reports that it is playing, but the icon is
                // stopped either way.
                MediaManager.pause();
            }
            PlayVoiceUtils.Instance().stop(curVoicImg, 3);//停止当前语音图标的播放状态
        }
    }

    public void setCurFragment(Fragment curFragment) {
        this.curFragment = curFragment;
    }

    protected abstract void notifyData();
}
