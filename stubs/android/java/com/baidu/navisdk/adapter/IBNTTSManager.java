// Stand-in for the Baidu navigation SDK's IBNTTSManager: the voice prompts' set-up.
package com.baidu.navisdk.adapter;

import android.content.Context;

public interface IBNTTSManager {
    void initTTS(Context context, String sdcardRootPath, String appFolderName, String appId);
}
