/*
 * Routes MPermissions results for MainActivity by request code. Code 291 equals MainActivity's
 * CAMERA_REQUESTCODE (0x123): a grant calls requestCameraSuccess and a denial calls
 * requestCameraFailed. Other codes do nothing, and no rationale is ever shown.
 */
package com.bm.bmbusiness.activity;

import com.zhy.m.permission.PermissionProxy;

public class MainActivity$$PermissionProxy implements PermissionProxy<MainActivity> {

    @Override
    public void grant(MainActivity source, int requestCode) {
        switch (requestCode) {
            case 291:
                source.requestCameraSuccess();
                break;
        }
    }

    @Override
    public void denied(MainActivity source, int requestCode) {
        switch (requestCode) {
            case 291:
                source.requestCameraFailed();
                break;
        }
    }

    @Override
    public void rationale(MainActivity source, int requestCode) {

    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }

}
