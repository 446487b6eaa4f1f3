// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served): GSYSampleCallBack, the player callback the app overrides.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {
    public void onPrepared(String url, Object... objects) {
    }

    public void onPlayError(String url, Object... objects) {
    }
}
