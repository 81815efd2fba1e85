package com.jalnoren.activity;

/**
 * The unified web page held in portrait (the manifest fixes the orientation).
 */
public class UnifyWebViewPortraitActivity extends BaseUnifyWebViewActivity {
}
