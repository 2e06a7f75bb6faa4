/*
 * Declares the merchant account operations that MemberController implements, one method per server
 * call. Each method takes a Context and a RequestResultListener and returns nothing; its result
 * reaches the caller only through the listener. The other parameters are the request fields,
 * passed as strings except for the notification page number, the shop picture list and the image
 * files.
 */
package com.bm.bmbusiness.request.Member;

import android.content.Context;

import com.bm.bmbusiness.model.ShopPic;
import com.bm.bmbusiness.request.RequestResultListener;

import java.io.File;
import java.util.List;

public interface MemberInterface {


    void SendMessage(Context context, String phone, RequestResultListener listener);

    void Register(Context context, String tel, String pwd, String code, String bindtype, String bindid, RequestResultListener listener);

    void Login(Context context, String tel, String pwd, String bindtype, String bindid, RequestResultListener listener);

    /**
     * In MemberController, pwd is sent as passed, unlike Login, which hashes it first.
     */
    void AutoLogin(Context context, String tel, String pwd, String bindtype, String bindid, RequestResultListener listener);

    void ForgetPwd(Context context, String tel, String pwd, String code, RequestResultListener listener);

    void ChangePhone(Context context, String id, String tel, String code, RequestResultListener listener);

    void ChangePwd(Context context, String id, String oldpwd, String newpwd, RequestResultListener listener);

    /**
     * identi must be non-null; each entry's picture path becomes an uploaded file, labelled by its
     * position in the list. image may be null, and then no shop image is sent.
     */
    void ShopSettled(Context context, String id, String name, String yytime, String contacttel, String contactname,
                     String card, String areaid, String area1, String area2, List<ShopPic> identi, File image, RequestResultListener listener);

    void GetAreaList(Context context, RequestResultListener listener);

    /**
     * page is an int that the implementation converts to text for both the sign and the request.
     */
    void GetNotifications(Context context, String id, String type, int page, RequestResultListener listener);

    void GetNotificationsCount(Context context, String id, String type, RequestResultListener listener);

    void UploadAvatar(Context context, String id, File image, RequestResultListener listener);

    void ReplaceNickname(Context context, String id, String nickname, RequestResultListener listener);

    void GetMerchantInfo(Context context, String id, RequestResultListener listener);

    void GetOauthBind(Context context, String id, RequestResultListener listener);

    void CancelOauthBind(Context context, String id, String oauth_name, RequestResultListener listener);

    void Recharge(Context context, String id, String money, String type, RequestResultListener listener);

    void OauthBind(Context context, String id, String bindtype, String bindid, String oauth_name, String oauth_openid, RequestResultListener listener);

    void CreatCodeRequest(Context context, String id, RequestResultListener listener);

    void SignOut(Context context, String id, RequestResultListener listener);

    void GetBindMerchant(Context context, String id, String pwd, String bindtype, String bindid, RequestResultListener listener);

    void OauthBindAlipay(Context context, String id, String alipay, String name, RequestResultListener listener);

    void GetUpdateMerchant(Context context, RequestResultListener listener);
}
