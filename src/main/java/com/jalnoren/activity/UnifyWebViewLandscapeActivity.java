package com.jalnoren.activity;

/**
 * The unified web page held in landscape (the manifest fixes the orientation).
 */
public class UnifyWebViewLandscapeActivity extends BaseUnifyWebViewActivity {
}
