// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served): a player view that inflates its layout and plays the URL in an android.widget.VideoView.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;

    private VideoView videoView;
    private MediaPlayer mediaPlayer;
    private GestureDetector gestureDetector;
    private GSYSampleCallBack callBack;
    private String url;
    private String title;

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The control layout shown over the video; 0 for none. */
    public int getLayoutId() {
        return 0;
    }

    private void init(Context context) {
        if (getLayoutId() != 0) View.inflate(context, getLayoutId(), this);
        int containerId = getResources().getIdentifier("surface_container", "id", context.getPackageName());
        View container = containerId != 0 ? findViewById(containerId) : null;
        ViewGroup host = container instanceof ViewGroup ? (ViewGroup) container : this;
        videoView = new VideoView(context);
        host.addView(videoView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            applyMute(GSYVideoManager.instance().isNeedMute());
            onPrepared();
            if (callBack != null) callBack.onPrepared(url, title, this);
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            if (callBack != null) callBack.onPlayError(url, title, this);
            return true;
        });
        videoView.setOnCompletionListener(mp -> onAutoCompletion());
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp(e);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (e1 != null) touchSurfaceMoveFullLogic(Math.abs(e2.getX() - e1.getX()), Math.abs(e2.getY() - e1.getY()));
                return false;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
    }

    /** Sets the URL to play; the stand-in streams it, whatever cacheWithPlay says. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.title = title;
        return url != null;
    }

    public void startPlayLogic() {
        if (url == null) return;
        GSYVideoManager.instance().add(this);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    public void onVideoPause() {
        if (videoView.isPlaying()) videoView.pause();
    }

    public void onVideoResume() {
        if (url != null && !videoView.isPlaying()) videoView.start();
    }

    public void onPrepared() {
    }

    public void onAutoCompletion() {
    }

    /** Double tap: pause or resume. */
    protected void touchDoubleUp(MotionEvent e) {
        if (videoView.isPlaying()) onVideoPause();
        else onVideoResume();
    }

    /** A drag on the video: sideways seeks, up/down changes volume or brightness. */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        mChangePosition = absDeltaX > absDeltaY;
        mChangeVolume = !mChangePosition;
        mBrightness = false;
    }

    public void applyMute(boolean mute) {
        if (mediaPlayer == null) return;
        float v = mute ? 0f : 1f;
        try {
            mediaPlayer.setVolume(v, v);
        } catch (IllegalStateException ignored) {
            mediaPlayer = null;
        }
    }

    public void release() {
        videoView.stopPlayback();
        mediaPlayer = null;
    }
}
