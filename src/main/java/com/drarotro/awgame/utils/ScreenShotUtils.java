/*
 * Draws the activity's window into a timestamped PNG under the screenshot directory and tells an
 * optional listener the outcome. Build it with an activity, set the listener, then call
 * getScreenShot; the listener gets the success flag and the intended path, whether or not a file
 * was written.
 */
package com.drarotro.awgame.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.drarotro.awgame.WebUrls;

import java.io.FileOutputStream;

public class ScreenShotUtils {

    public interface ScreenShotListener {
        void onScreenShotFinish(boolean isSuccess, String filePath);
    }

    private final Activity activity;
    private ScreenShotListener screenShotListener;

    public ScreenShotUtils(Activity activity) {
        this.activity = activity;
    }

    public void setScreenShotListener(ScreenShotListener listener) {
        this.screenShotListener = listener;
    }

    /**
     * 把当前窗口画成图片，保存为 PNG
     */
    public void getScreenShot() {
        // Millisecond timestamps keep successive shots apart; the directory must already exist,
        // and removing it makes the write fail.
        String filePath = WebUrls.screenshotDir + "/" + System.currentTimeMillis() + ".png";
        boolean success = false;
        try {
            View view = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            FileOutputStream out = new FileOutputStream(filePath);
            try {
                success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                // Closed in finally, so the stream is released even when compression throws.
                out.close();
            }
        } catch (Exception e) {
            // A missing directory or a zero-sized view ends up here; the error is logged and
            // success stays false.
            ShowMessageUtils.showInLogCat("screenshot error " + e);
        }
        if (screenShotListener != null) {
            screenShotListener.onScreenShotFinish(success, filePath);
        }
    }
}
