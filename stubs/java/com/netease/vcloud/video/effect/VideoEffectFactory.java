// Stand-in for the NetEase VCloud video-effect library (com.netease.vcloud.video.effect, native, not served):
// hands out the beauty/filter effect.
package com.netease.vcloud.video.effect;

public class VideoEffectFactory {
    public static VideoEffect getVCloudEffect() {
        return new VideoEffect();
    }
}
