/*
 * Dialog that shows the loading layout in its own style; the main page shows it when a page starts
 * loading and dismisses it when the page finishes.
 */
package com.drarotro.awgame.view;

import android.app.Dialog;
import android.content.Context;

import com.drarotro.awgame.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.uuuo_progrss_dialog);
        setContentView(R.layout.view_loading_dialog);
    }
}
