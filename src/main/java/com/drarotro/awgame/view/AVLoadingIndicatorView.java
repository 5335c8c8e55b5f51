/*
 * Progress bar made indeterminate at construction; show and hide switch it between visible and
 * gone, so a hidden indicator takes up no layout space.
 */
package com.drarotro.awgame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 加载指示器：一个不确定进度的圆形进度条
 */
public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
