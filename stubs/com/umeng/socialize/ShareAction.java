// Stand-in for Umeng share (com.umeng.socialize, not served): shares a web link through Android's own
// send intent, to WeChat when it is installed, else through the system chooser.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void share() {
        if (web == null) return;
        String title = web.getTitle() == null ? "" : web.getTitle();
        String description = web.getDescription() == null ? "" : web.getDescription();
        StringBuilder text = new StringBuilder(title);
        if (!description.isEmpty()) text.append('\n').append(description);
        text.append('\n').append(web.toUrl());
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            Intent toWechat = new Intent(send).setPackage(WECHAT_PACKAGE);
            try {
                activity.startActivity(toWechat);
                return;
            } catch (ActivityNotFoundException ignored) {
                // WeChat is not installed: let the user pick another app.
            }
        }
        activity.startActivity(Intent.createChooser(send, title));
    }
}
