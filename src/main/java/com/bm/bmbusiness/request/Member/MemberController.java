/*
 * Builds and sends the signed requests for a merchant account, one method per server endpoint
 * under URLConfig.BASEADDRESS. Every method follows the same steps. It puts each signed parameter
 * into a TreeMap under its own name, with that name also prefixed to the value, and gets the sign
 * by passing that map to Md5Encrypt.result. It then puts the plain values, URLConfig.CurrentTime
 * and the sign into a HashMap, which goes to OKHttpRequest with a tag string and the caller's
 * listener. Apart from the shared singleton, no state is kept between calls, so the methods need
 * no particular call order.
 */
package com.bm.bmbusiness.request.Member;

import android.content.Context;
import android.util.Log;

import com.bm.bmbusiness.base.URLConfig;
import com.bm.bmbusiness.model.ShopPic;
import com.bm.bmbusiness.request.OKHttpRequest;
import com.bm.bmbusiness.request.RequestResultListener;
import com.bm.bmbusiness.utils.BCL;
import com.bm.bmbusiness.utils.Md5Encrypt;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class MemberController implements MemberInterface {

    /**
     * Lazily created shared instance, null until the first getInstance call; every method builds
     * its maps locally, so one instance serves all callers.
     */
    public static MemberController instance = null;

    public static MemberController getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating an instance.
            synchronized (MemberController.class) {
                if (instance == null) {
                    instance = new MemberController();
                }
            }
        }
        return instance;
    }

    @Override
    public void SendMessage(Context context, String phone, RequestResultListener listener) {
        String url = URLConfig.BASEADDRESS + "Common/Sms";
        TreeMap<String, String> maps = new TreeMap<>();
        // Each signed entry is the key followed by the value: phone "123" is stored as "phone123",
        // while the request field phone stays "123". TreeMap iterates in ascending key order
        // whatever order the puts happen in.
        maps.put("phone", "phone" + phone);
        String newSign = Md5Encrypt.result(maps);

        HashMap<String, String> map = new HashMap<>();
        // time is sent in every request built here but is never put into the signed TreeMap, so it
        // is not covered by the sign.
        map.put("time", URLConfig.CurrentTime);
        map.put("phone", phone);
        map.put("sign", newSign);

        Log.d("sign", newSign);

        OKHttpRequest.RequestPost(context, url, "MEMBER_SEND_MESSAGE", map, listener);
    }

    @Override
    public void Register(Context context, String tel, String pwd, String code, String bindtype, String bindid,
                         RequestResultListener listener) {
        String url = URLConfig.BASEADDRESS + "Shop/Register";
        TreeMap<String, String> maps = new TreeMap<>();
        // The password is hashed once, and that same hashed value is used both in the signed entry
        // and in the pwd field, so the two always agree.
        String md5Pwd = Md5Encrypt.stringMD5(pwd);
        maps.put("tel", "tel" + tel);
        maps.put("pwd", "pwd" + md5Pwd);
        maps.put("code", "code" + code);
        maps.put("bindtype", "bindtype" + bindtype);
        maps.put("bindid", "bindid" + bindid);
        String newSign = Md5Encrypt.result(maps);

        HashMap<String, String> map = new HashMap<>();
        map.put("time", URLConfig.CurrentTime);
        map.put("tel", tel);
        map.put("pwd", md5Pwd);
        map.put("code", code);
        // Concatenating with "" turns a null bindtype or bindid into the text "null". That matches
        // the "bindtypenull" entry the signed map gets from the same concatenation.
        map.put("bindtype", "" + bindtype);
        map.put("bindid", "" + bindid);
        map.put("sign", newSign);

        Log.d("sign", newSign);

        OKHttpRequest.RequestPost(context, url, "MEMBER_REGISTER", map, listener);
    }

    @Override
    public void Login(Context context, String tel, String pwd, String bindtype, String bindid, RequestResultListener listener) {
        String url = URLConfig.BASEADDRESS + "Shop/Login";
        TreeMap<String, String> maps = new TreeMap<>();
        // As in Register, only the stringMD5 hash of pwd is signed and sent, never the value the
        // caller passed.
        String md5Pwd = Md5Encrypt.stringMD5(pwd);
        maps.put("tel", "tel" + tel);
        maps.put("pwd", "pwd" + md5Pwd);
        maps.put("bindtype", "bindtype" + bindtype);
        maps.put("bindid", "bindid" + bindid);
        String newSign = Md5Encrypt.result(maps);

        HashMap<String, String> map = new HashMap<>();
        map.put("time", URLConfig.CurrentTime);
        map.put("tel", tel);
        map.put("pwd", md5Pwd);
        map.put("bindid", "" + bindid);
        map.put("bindtype", "" + bindtype);
        map.put("sign", newSign);

        Log.d("sign", newSign);

        OKHttpRequest.RequestPost(context, url, "MEMBER_LOGIN", map, listener);
    }

    @Override
    public void AutoLogin(Context context, String tel, String pwd, String bindtype, String bindid, RequestResultListener listener) {
        // Uses the same URL and tag as Login. pwd is signed and sent exactly as passed, without
        // stringMD5, so the caller supplies the value to send.
        String url = URLConfig.BASEADDRESS + "Shop/Login";
        TreeMap<String, String> maps = new TreeMap<>();
        maps.put("tel", "tel" + tel);
        maps.put("pwd", "pwd" + pwd);
        maps.put("bindtype", "bindtype" + bindtype);
        maps.put("bindid", "bindid" + bindid);
        String newSign = Md5Encrypt.result(maps);

        HashMap<String, String> map = new HashMap<>();
        map.put("time", URLConfig.CurrentTime);
        map.put("tel", "" + tel);
        map.put("pwd", "" + pwd);
        map.put("bindtype", "" + bindtype);
        map.put("bindid", "" + bindid);
        map.put("sign", newSign);

        Log.d("sign", newSign);

        OKHttpRequest.RequestPost(context, url, "MEMBER_LOGIN", map, listener);
    }

    @Override
    public void ForgetPwd(Context context, String tel, String pwd, String code, RequestResultListener listener) {
        String url = URLConfig.BASEADDRESS + "Shop/ForgetPwd";
        TreeMap<String, String> maps = new TreeMap<>();
        // pwd here is the new password; it is hashed before signing, like in Register and Login,
        // and is checked together with the SMS code.
        String md5Pwd = Md5Encrypt.stringMD5(pwd);
        maps.put("tel", "tel" + tel);
        maps.put("pwd", "pwd" + md5Pwd);
        maps.put("code", "code" + code);
        String newSign = Md5Encrypt.result(maps);

        HashMap<String, String> map = new HashMap<>();
        map.put("time", URLConfig.CurrentTime);
        map.put("tel", tel);
        map.put("pwd", md5Pwd);
        map.put("code", code);
        map.put("sign", newSign);

        Log.d("sign", newSign);

        OKHttpRequest.RequestPost(context, url, "MEMBER_FORGET_PWD", map, listener);
    }

    @Override
    public void ChangePhone(Context context, String id, String tel, String code, RequestResultListener listener) {
        String url = URLConfig.BASEADDRESS + "Shop/ReplaceTel";
        TreeMap<String, String> maps = new TreeMap<>();
        // id, tel and code are all signed; the sign does not depend on the order of these puts
        // because TreeMap orders the keys.
        maps.put("tel", "tel" + tel);
        maps.put("id", "id" + id);
        maps.put("code", "code" + code);
        String newSign = Md5Encrypt.result(maps);

        HashMap<String, String> map = new HashMap<>();
        map.put("time", URLConfig.CurrentTime);
        map.put("tel", tel);
        map.put("id", id);
        map.put("code", code);
        map.put("sign", newSign);

        Log.d("sign", newSign);

        OKHttpRequest.RequestPost(context, url, "MEMBER_CHANGE_PHONE", map, listener);
    }

    @Override
    public void ChangePwd(Context context, String id, String oldpwd, String newpwd, RequestResultListener listener) {
        String url = URLConfig.BASEADDRESS + "Shop/ReplacePwd";
        TreeMap<String, String> maps = new TreeMap<>();
        // Each password is hashed separately, and each hash appears both in its signed entry and
        // in its plain field.
        String md5OldPwd = Md5Encrypt.stringMD5(oldpwd);
        String md5NewPwd = Md5Encrypt.stringMD5(newpwd);
        maps.put("id", "id" + id);
        maps.put("oldpwd", "oldpwd" + md5OldPwd);
        maps.put("newpwd", "newpwd" + md5NewPwd);
        String newSign = Md5Encrypt.result(maps);

        HashMap<String, String> map = new HashMap<>();
        map.put("time", URLConfig.CurrentTime);
        map.put("id", id);
        map.put("oldpwd", md5OldPwd);
        map.put("newpwd", md5NewPwd);
        map.put("sign", newSign);

        Log.d("sign", newSign);

        OKHttpRequest.RequestPost(context, url, "MEMBER_CHANGE_PWD", map, listener);
    }


    @Override
    public void ShopSettled(Context context, String id, String name, String yytime, String contacttel,
                            String contactname, String card, String areaid, String area1, String area2,
                            List<ShopPic> identi, File image, RequestResultListener listener) {
        String url = URLConfig.BASEADDRESS + "Shop/ShopSettled";
        TreeMap<String, String> maps = new TreeMap<>();
        // Collects the comma-separated labels that tell the server which role each uploaded file
        // plays. It starts empty rather than null, so later concatenation never yields "null".
        String picnames = "";

        // files and imagenames are parallel lists: imagenames.get(i) is the part name for
        // files.get(i), and both grow together in every branch below.
        List<File> files = new ArrayList<>();
        List<String> imagenames = new ArrayList<>();
        // identi must not be null, since size() is called on it. An empty list skips the loop and
        // leaves only the optional shop image.
        if (identi.size() > 0) {
            for (int i = 0, size = identi.size(); i < size; i++) {
                //将上传的文件的内容存放在list列表中
                File file = new File(identi.get(i).getPicture());

                // Part names follow list position: pic0, pic1, pic2 and so on.
                String picName = ("pic" + i);
                files.add(file);
                imagenames.add(picName);
                // Labels go by position. For three pictures the string becomes
                // "cardone,cardtwo,yyzzone,". A fourth or any later picture each appends
                // "yyzztwo,".
                if (i == 0) {
                    picnames = "cardone,";
                } else if (i == 1) {
                    picnames = picnames + "cardtwo,";
                } else if (i == 2) {
                    picnames = picnames + "yyzzone,";
                } else {
                    picnames = picnames + "yyzztwo,";
                }
            }
        }

        // The body of the loop runs once, adding image as the last file under part name "image"
        // and appending "shop" with no trailing comma. For example, two pictures plus an image
        // give "cardone,cardtwo,shop", and an image alone gives "shop". Without an image, the
        // label string keeps its trailing comma.
        if (image != null) {
            for (int i = 0; i < 1; i++) {
                String picName = "image";
                files.add(image);
                imagenames.add(picName);
                if (picnames == null) {
                    picnames = "shop";
                } else {
                    picnames = picnames + "shop";
                }
            }

        }
        // picnames is included in the signed map, so the label string is covered by the sign; the
        // file contents are not part of it.
        maps.put("name", "name" + name);
        maps.put("picnames", "picnames" + picnames);
        maps.put("id", "id" + id);
        maps.put("yytime", "yytime" + yytime);
        maps.put("contacttel", "contacttel" + contacttel);
        maps.put("contactname", "contactname" + contactname);
        maps.put("card", "card" + card);
        maps.put("areaid", "areaid" + areaid);
        maps.put("area1", "area1" + area1);
        maps.put("area2", "area2" + area2);
        String newSign = Md5Encrypt.result(maps);

        HashMap<String, String> map = new HashMap<>();
        map.put("time", URLConfig.CurrentTime);
        map.put("id", id);
        map.put("name", "" + name);
        map.put("yytime", "" + yytime);
        map.put("contactname", "" + contactname);
        map.put("contacttel", "" + contacttel);
        map.put("card", "" + card);
        map.put("areaid", "" + areaid);
        map.put("area1", "" + area1);
        map.put("area2", "" + area2);
        map.put("picnames", "" + picnames);
        map.put("sign", newSign);

        Log.d("sign", newSign);
        Log.d("names", "" + picnames);
        Log.d("files", "" + files);

        BCL.e(map);

        // Sends the plain fields together with the parallel part-name and file lists in one
        // multipart call, instead of RequestPost.
        OKHttpRequest.uploadFiles(context, url, "SHOP_SETTLED", map, imagenames, files, listener);
    }

    @Override
    public void GetAreaList(Context context, RequestResultListener listener) {
        String url = URLConfig.BASEADDRESS + "Common/GetAreaList";
        TreeMap<String, String> maps = new TreeMap<>();
        // No parameters are signed here: Md5Encrypt.result receives an empty map, and only time
        // and sign are sent.
        String newSign = Md5Encrypt.result(maps);

        HashMap<String, String> map = new HashMap<>();
        map.put("time", URLConfig.CurrentTime);
        map.put("sign", newSign);

        OKHttpRequest.RequestPost(context, url, "LOCATION_INFO", map, listener);
    }

    @Override
    public void GetNotifications(Context context, String id, String type, int page, RequestResultListener listener) {
        String url = URLConfig.BASEADDRESS + "Common/GetNotifications";
        TreeMap<String, String> maps = new TreeMap<>();
        maps.put("id", "id" + id);
        maps.put("type", "type" + type);
        // The int page is concatenated into text: page 2 is signed as "page2" and sent as "2".
        maps.put("page", "page" + page);
        String newSign = Md5Encrypt.result(maps);

        HashMap<String, String> map = new HashMap<>();
        map.put("time", URLConfig.CurrentTime);
        map.put("id", id);
        map.put("type", type);
        map.put("page", "" + page);
        map.put("sign", newSign);

        OKHttpRequest.RequestPost(context, url, "MEMBER_MESSAGE", map, listener);
    }

    @Override
    public void GetNotificationsCount(Context context, String id, String type, RequestResultListener listener) {
        String url = URLConfig.BASEADDRESS + "Common/GetNotificationsCount";
        TreeMap<String, String> maps = new TreeMap<>();
        maps.put("id", "id" + id);
        maps.put("type", "type" + type);
        String newSign = Md5Encrypt.result(maps);

        HashMap<String, String> map = new HashMap<>();
        map.put("time", URLConfig.CurrentTime);
        map.put("id", id);
        map.put("type", type);
        map.put("sign", newSign);

        OKHttpRequest.RequestPost(context, url, "MEMBER_MESSAGE_COUNT", map, listener);
    }

    @Override
    public void UploadAvatar(Context context, String id, File image, RequestResultListener listener) {
        String url = URLConfig.BASEADDRESS + "Shop/UploadAvatar";
        TreeMap<String, String> maps = new TreeMap<>();
        maps.put("id", "id" + id);
        String newSign = Md5Encrypt.result(maps);

        HashMap<String, String> map = new HashMap<>();
        map.put("time", URLConfig.CurrentTime);
        map.put("id", id);
        map.put("sign", newSign);

        // Only id is signed. The image goes as a single file part named "avatar" through
        // uploadFile rather than uploadFiles.
        OKHttpRequest.uploadFile(context, url, "MEMBER_MODIFY_AVATAR", map, "avatar", image, listener);
    }

    @Override
    public void ReplaceNickname(Context context, String id, String nickname, RequestResultListener listener) {
        String url = URLConfig.BASEADDRESS + "Shop/ReplaceNickname";
        TreeMap<String, String> maps = new TreeMap<>();
        maps.put("id", "id" + id);
        maps.put("nickname", "nickname" + nickname);
        String newSign = Md5Encrypt.result(maps);

        HashMap<String, String> map = new HashMap<>();
        map.put("time", URLConfig.CurrentTime);
        map.put("id", id);
        // A null nickname is sent as "null" and signed as "nicknamenull".
        map.put("nickname", "" + nickname);
        map.put("sign", newSign);

        OKHttpRequest.RequestPost(context, url, "MEMBER_MODIFY_NICKNAME", map, listener);
    }

    @Override
    public void GetMerchantInfo(Context context, String id, RequestResultListener listener) {
        String url = URLConfig.BASEADDRESS + "Shop/GetMerchantInfo";
        TreeMap<String, String> maps = new TreeMap<>();
        maps.put("id", "id" + id);
        String newSign = Md5Encrypt.result(maps);

        HashMap<String, String> map = new HashMap<>();
        map.put("time", URLConfig.CurrentTime);
        map.put("id", id);
        map.put("sign", newSign);

        OKHttpRequest.RequestPost(context, url, "MEMBER_GET_MEMBER", map, listener);
    }

    @Override
    public void GetOauthBind(Context context, String id, RequestResultListener listener) {
        String url = URLConfig.BASEADDRESS + "Shop/GetOauthBind";
        TreeMap<String, String> maps = new TreeMap<>();
        maps.put("id", "id" + id);
        String newSign = Md5Encrypt.result(maps);

        HashMap<String, String> map = new HashMap<>();
        map.put("time", URLConfig.CurrentTime);
        map.put("id", id);
        map.put("sign", newSign);

        OKHttpRequest.RequestPost(context, url, "MEMBER_GET_OAUTH_BIND", map, listener);
    }

    @Override
    public void CancelOauthBind(Context context, String id, String oauth_name, RequestResultListener listener) {
        String url = URLConfig.BASEADDRESS + "Shop/CancelOauthBind";
        TreeMap<String, String> maps = new TreeMap<>();
        maps.put("id", "id" + id);
        maps.put("oauth_name", "oauth_name" + oauth_name);
        String newSign = Md5Encrypt.result(maps);

        HashMap<String, String> map = new HashMap<>();
        map.put("time", URLConfig.CurrentTime);
        map.put("id", id);
        map.put("oauth_name", "" + oauth_name);
        map.put("sign", newSign);

        OKHttpRequest.RequestPost(context, url, "MEMBER_CANCEL_OAUTH_BIND", map, listener);
    }

    @Override
    public void Recharge(Context context, String id, String money, String type, RequestResultListener listener) {
        String url = URLConfig.BASEADDRESS + "Shop/Recharge";
        TreeMap<String, String> maps = new TreeMap<>();
        maps.put("id", "id" + id);
        // money is passed as text and used unchanged, so the caller chooses its format, such as
        // decimal places; the same text is signed and sent.
        maps.put("money", "money" + money);
        maps.put("type", "type" + type);
        String newSign = Md5Encrypt.result(maps);

        HashMap<String, String> map = new HashMap<>();
        map.put("time", URLConfig.CurrentTime);
        map.put("id", id);
        map.put("money", "" + money);
        map.put("type", "" + type);
        map.put("sign", newSign);

        OKHttpRequest.RequestPost(context, url, "MEMBER_RECHARGE", map, listener);
    }

    @Override
    public void OauthBind(Context context, String id, String bindtype, String bindid, String oauth_name, String oauth_openid, RequestResultListener listener) {
        String url = URLConfig.BASEADDRESS + "Shop/OauthBind";
        TreeMap<String, String> maps = new TreeMap<>();
        maps.put("id", "id" + id);
        maps.put("bindtype", "bindtype" + bindtype);
        maps.put("bindid", "bindid" + bindid);
        maps.put("oauth_name", "oauth_name" + oauth_name);
        maps.put("oauth_openid", "oauth_openid" + oauth_openid);
        String newSign = Md5Encrypt.result(maps);

        HashMap<String, String> map = new HashMap<>();
        map.put("time", URLConfig.CurrentTime);
        map.put("id", id);
        map.put("bindtype", "" + bindtype);
        map.put("bindid", "" + bindid);
        map.put("oauth_name", "" + oauth_name);
        map.put("oauth_openid", "" + oauth_openid);
        map.put("sign", newSign);

        OKHttpRequest.RequestPost(context, url, "MEMBER_OAUTH_BIND", map, listener);
    }

    @Override
    public void CreatCodeRequest(Context context, String id, RequestResultListener listener) {
        String url = URLConfig.BASEADDRESS + "Shop/CreatCodeRequest";
        TreeMap<String, String> maps = new TreeMap<>();
        maps.put("id", "id" + id);
        String newSign = Md5Encrypt.result(maps);

        HashMap<String, String> map = new HashMap<>();
        map.put("time", URLConfig.CurrentTime);
        map.put("id", id);
        map.put("sign", newSign);

        OKHttpRequest.RequestPost(context, url, "MEMBER_ALI_BIND", map, listener);
    }

    @Override
    public void SignOut(Context context, String id, RequestResultListener listener) {
        String url = URLConfig.BASEADDRESS + "Shop/SignOut";
        TreeMap<String, String> maps = new TreeMap<>();
        maps.put("id", "id" + id);
        String newSign = Md5Encrypt.result(maps);

        HashMap<String, String> map = new HashMap<>();
        map.put("time", URLConfig.CurrentTime);
        map.put("id", id);
        map.put("sign", newSign);

        OKHttpRequest.RequestPost(context, url, "MEMBER_LOGOUT", map, listener);
    }

    @Override
    public void GetBindMerchant(Context context, String id, String pwd, String bindtype, String bindid, RequestResultListener listener) {
        String url = URLConfig.BASEADDRESS + "Shop/GetBindMerchant";
        TreeMap<String, String> maps = new TreeMap<>();
        maps.put("id", "id" + id);
        // As in AutoLogin, pwd is signed and sent as passed, without stringMD5.
        maps.put("pwd", "pwd" + pwd);
        maps.put("bindtype", "bindtype" + bindtype);
        maps.put("bindid", "bindid" + bindid);
        String newSign = Md5Encrypt.result(maps);

        HashMap<String, String> map = new HashMap<>();
        map.put("time", URLConfig.CurrentTime);
        map.put("id", id);
        map.put("pwd", "" + pwd);
        map.put("bindtype", "" + bindtype);
        map.put("bindid", "" + bindid);
        map.put("sign", newSign);

        OKHttpRequest.RequestPost(context, url, "MEMBER_GETBINDMERCHANT", map, listener);
    }

    @Override
    public void OauthBindAlipay(Context context, String id, String alipay, String name, RequestResultListener listener) {
        String url = URLConfig.BASEADDRESS + "Shop/OauthBindAlipay";
        TreeMap<String, String> maps = new TreeMap<>();
        maps.put("id", "id" + id);
        maps.put("name", "name" + name);
        maps.put("alipay", "alipay" + alipay);
        String newSign = Md5Encrypt.result(maps);

        HashMap<String, String> map = new HashMap<>();
        map.put("time", URLConfig.CurrentTime);
        map.put("id", id);
        map.put("name", "" + name);
        map.put("alipay", "" + alipay);
        map.put("sign", newSign);

        OKHttpRequest.RequestPost(context, url, "MEMBER_OAUTH_ALI", map, listener);
    }

    @Override
    public void GetUpdateMerchant(Context context, RequestResultListener listener) {
        String url = URLConfig.BASEADDRESS + "Shop/GetUpdateMerchant";
        TreeMap<String, String> maps = new TreeMap<>();
        // As in GetAreaList, the sign is computed from an empty map, and the request carries only
        // time and sign.
        String newSign = Md5Encrypt.result(maps);

        HashMap<String, String> map = new HashMap<>();
        map.put("time", URLConfig.CurrentTime);
        map.put("sign", newSign);

        OKHttpRequest.RequestPost(context, url, "MEMBER_UPDATE", map, listener);

    }


}
