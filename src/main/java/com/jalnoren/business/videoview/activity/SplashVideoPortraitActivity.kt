package com.jalnoren.business.videoview.activity

/**
 * The splash video for apps held in portrait (the manifest fixes the orientation).
 */
class SplashVideoPortraitActivity : SplashVideoActivity()
