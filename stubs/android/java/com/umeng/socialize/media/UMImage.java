// Stand-in for UMeng share's UMImage: a share thumbnail from a drawable resource (kept, never sent).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
