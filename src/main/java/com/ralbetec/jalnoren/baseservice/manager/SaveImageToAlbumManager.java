package com.ralbetec.jalnoren.baseservice.manager;

/**
 * Saving pictures to the album, which waits for the storage permission answer. Nothing in the app
 * saves a picture, so no answer is awaited.
 */
public class SaveImageToAlbumManager {
    private static final SaveImageToAlbumManager INSTANCE = new SaveImageToAlbumManager();

    public static SaveImageToAlbumManager get() {
        return INSTANCE;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
