/*
 * Stand-in for AllenLiu's AndroidShare (not served): shares text through the system's share
 * chooser (ACTION_SEND).
 */
package com.allenliu.androidsharelib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Shares its text with the app the user picks. */
public class AndroidShare {

    private final Context context;
    private final String content;

    private AndroidShare(Builder builder) {
        this.context = builder.context;
        this.content = builder.content;
    }

    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, content);
        Intent chooser = Intent.createChooser(send, null);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /** Collects what to share. */
    public static class Builder {
        private final Context context;
        private String content;
        private int platform;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /** Which platform the library would share to; the system chooser offers every one. */
        public Builder setPlatform(int platform) {
            this.platform = platform;
            return this;
        }

        public AndroidShare build() {
            return new AndroidShare(this);
        }
    }
}
