// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served): GSYVideoManager, the shared mute switch and the list of live players.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private final List<StandardGSYVideoPlayer> players = new ArrayList<>();
    private boolean needMute;

    private GSYVideoManager() {
    }

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public static void releaseAllVideos() {
        List<StandardGSYVideoPlayer> all = new ArrayList<>(INSTANCE.players);
        INSTANCE.players.clear();
        for (StandardGSYVideoPlayer player : all) player.release();
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        for (StandardGSYVideoPlayer player : players) player.applyMute(needMute);
    }

    public void add(StandardGSYVideoPlayer player) {
        if (!players.contains(player)) players.add(player);
    }
}
