package com.jalnoren.cocos2dx;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131951746;

        private string() {
        }
    }
}
