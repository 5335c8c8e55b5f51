/*
 * Reports a MainActivity screenshot result to the user through ShowMessageUtils on the activity.
 * On success it shows the text passed to MainActivity.screenshot; on failure it shows a fixed
 * failure message.
 */
package com.drarotro.awgame.activity;

import com.drarotro.awgame.utils.ScreenShotUtils;
import com.drarotro.awgame.utils.ShowMessageUtils;

class ScreenShotCallback implements ScreenShotUtils.ScreenShotListener {
    final MainActivity activity;
    final String message;

    ScreenShotCallback(MainActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onScreenShotFinish(boolean isSuccess, String filePath) {
        if (isSuccess) {
            ShowMessageUtils.show(activity.activity, this.message);
        } else {
            ShowMessageUtils.show(activity.activity, "截图保存失败");
        }
    }
}
