/*
 * Routes permission results for MemberCenterActivity by request code. Code 291 goes to the camera
 * callbacks and 4660 to the storage callbacks, matching CAMERA_REQUESTCODE and STOREG_REQUESTCODE
 * (0x1234) in that activity; other codes fall through with no action.
 */
package com.bm.bmbusiness.activity.home;

import com.zhy.m.permission.PermissionProxy;

public class MemberCenterActivity$$PermissionProxy  implements PermissionProxy<MemberCenterActivity> {
    @Override
    public void denied(MemberCenterActivity target, int requestCode) {
        switch(requestCode) {
            case 291:
                target.requestCameraFailed();
                break;
            case 4660:
                target.requestSdcardFailed();
                break;

        }
    }

    @Override
    public void grant(MemberCenterActivity target, int requestCode) {
        switch(requestCode) {
            case 291:
                target.requestCameraSuccess();
                break;
            case 4660:
                target.requestSdcardSuccess();
                break;

        }
    }

    @Override
    public void rationale(MemberCenterActivity target, int requestCode) {

    }

    /**
     * Returns false for every code, so no rationale step is requested.
     */
    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
