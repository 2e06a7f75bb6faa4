/*
 * Routes permission results for LoginActivity by request code: 0x1234, the STOREG_REQUESTCODE used
 * there, calls requestSdcardSuccess on grant and requestSdcardFailed on denial. Other codes are
 * ignored, and no rationale is ever requested.
 */
package com.bm.bmbusiness.activity;

import com.zhy.m.permission.PermissionProxy;

/**
 * Generated code. Do not modify!
 */
public class LoginActivity$$PermissionProxy implements PermissionProxy<LoginActivity> {
  @Override
  public void grant(LoginActivity source, int requestCode) {
    switch (requestCode) {
      case 0x1234:
        source.requestSdcardSuccess();
        break;
      default:
        break;
    }
  }

  @Override
  public void denied(LoginActivity source, int requestCode) {
    switch (requestCode) {
      case 0x1234:
        source.requestSdcardFailed();
        break;
      default:
        break;
    }
  }

  @Override
  public void rationale(LoginActivity source, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }
}
