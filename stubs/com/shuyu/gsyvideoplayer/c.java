// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served): the shrunk name `c` of GSYVideoManager, the shared mute switch and the list of live players.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class c {
    private static final c INSTANCE = new c();

    private final List<StandardGSYVideoPlayer> players = new ArrayList<>();
    private boolean needMute;

    private c() {
    }

    /** instance */
    public static c D() {
        return INSTANCE;
    }

    /** releaseAllVideos */
    public static void I() {
        List<StandardGSYVideoPlayer> all = new ArrayList<>(INSTANCE.players);
        INSTANCE.players.clear();
        for (StandardGSYVideoPlayer player : all) player.release();
    }

    /** isNeedMute */
    public boolean r() {
        return needMute;
    }

    /** setNeedMute */
    public void v(boolean needMute) {
        this.needMute = needMute;
        for (StandardGSYVideoPlayer player : players) player.applyMute(needMute);
    }

    public void add(StandardGSYVideoPlayer player) {
        if (!players.contains(player)) players.add(player);
    }
}
