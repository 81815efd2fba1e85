package com.ralbetec.jalnoren.baseservice.template;

import android.view.View;

/**
 * Base of the screens that show the game: full screen without system bars.
 */
public abstract class BaseGameActivity extends BaseActivity {

    public void setSystemUiInVisibilityHide() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
