/*
 * Receives a runtime permission request's outcome, with the grant results matching the permissions
 * by index.
 */
package com.ralbetec.jalnoren.baseservice.interfaces;

public interface IRequestPermissionsResult {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
