/*
 * Builds and sends the shop and commodity requests. Each method joins an endpoint path to
 * URLConfig.BASEADDRESS and picks an action tag, then signs its parameters. It hands url, action,
 * form map and the caller's RequestResultListener to OKHttpRequest. The sign is computed from a
 * TreeMap whose keys are the parameter names and whose values are each name glued to its value, so
 * Md5Encrypt.result sees them in key order. The sent HashMap holds the raw values, the shared
 * URLConfig.CurrentTime under "time", and that sign. Callers reach the methods through the
 * instance from getInstance, and no method keeps state between calls.
 */
package com.bm.bmbusiness.request.Shop;

import android.content.Context;
import android.util.Log;

import com.bm.bmbusiness.base.URLConfig;
import com.bm.bmbusiness.request.OKHttpRequest;
import com.bm.bmbusiness.request.RequestResultListener;
import com.bm.bmbusiness.utils.Md5Encrypt;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class ShopController implements ShopInterface {

    /**
     * Holds the shared controller; it stays null until the first getInstance call, and because it
     * is public a direct read before then sees null.
     */
    public static ShopController instance;

    //singleton
    public static ShopController getInstance() {
        // Fast path: once the instance exists it is returned without taking the lock.
        if (instance == null) {
            // Locking on the class keeps two threads that both saw null from each building a
            // controller.
            synchronized (ShopController.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited.
                if (instance == null) {
                    instance = new ShopController();
                }
            }
        }
        return instance;
    }

    /**
     * Creates a commodity and uploads its image in one multipart request. Nine text fields are
     * signed, while time, items and imageFile are sent but take no part in the sign. items fills
     * the argument slot where SubmitShopMD passes the fixed string "shopimage".
     */
    @Override
    public void AddCommodity(Context mContext, String id, String name, String typeid, String price, String num, String content, String sort, String imageid, String sale, String items, File imageFile, RequestResultListener mRequestResultListener) {
        String url = URLConfig.BASEADDRESS+"Commodity/AddCommodity";
        String action = "SHOP_ADD_GOOD";
        // TreeMap orders keys alphabetically, so the signed sequence is content, id, imageid,
        // name, num, price, sale, sort, typeid, whatever the order of the put calls below.
        TreeMap<String, String> maps = new TreeMap<String, String>();
        // Each value carries its own key as prefix: id "12" signs as "id12", and a null argument
        // becomes "idnull" rather than throwing.
        maps.put("id", "id"+id);
        maps.put("name", "name"+name);
        maps.put("typeid", "typeid"+typeid);
        maps.put("price", "price" + price);
        maps.put("num", "num"+num);
        maps.put("content", "content"+content);
        maps.put("sort", "sort"+sort);
        maps.put("imageid", "imageid"+imageid);
        maps.put("sale", "sale"+sale);
        // The sign is computed before the request map is built, so a field put only into map is
        // unsigned; a new signed field has to go into both maps under the same key.
        String newSign = Md5Encrypt.result(maps);
        HashMap<String, String> map = new HashMap<String, String>();
        // time is read from the shared URLConfig.CurrentTime as it stands at call time and is not
        // part of the signed set.
        map.put("time", URLConfig.CurrentTime);
        // id goes in unchanged, so a null id becomes a null entry, while the fields below appended
        // with "" turn null into the text "null".
        map.put("id", id);
        map.put("name", name+"");
        map.put("typeid", typeid + "");
        map.put("price", price + "");
        map.put("num", num + "");
        map.put("content", content + "");
        map.put("sort", sort + "");
        map.put("imageid", imageid+"");
        map.put("sale", sale+"");
        map.put("sign", newSign);
        // Every method logs its computed sign under the tag "sign" just before sending.
        Log.d("sign", newSign);
        // uploadFile sends the text fields together with the single imageFile.
        OKHttpRequest.uploadFile(mContext, url, action, map, items, imageFile, mRequestResultListener);
    }

    /**
     * Requests one page of commodity types for id. With id "7" and page 1 the signed map iterates
     * id to "id7", then page to "page1", and the posted form holds time, page "1", id "7" and
     * sign.
     */
    @Override
    public void CommodityTypeList(Context mContext, String id,int page, RequestResultListener mRequestResultListener) {
        String url = URLConfig.BASEADDRESS+"Commodity/CommodityTypeList";
        String action = "SHOP_GOODS_TYPE_LIST";
        TreeMap<String, String> maps = new TreeMap<String, String>();
        // The int page is simply appended to text, so page 0 or a negative page is signed and sent
        // as given, e.g. "page0".
        maps.put("page", "page"+page);
        maps.put("id", "id"+id);
        String newSign = Md5Encrypt.result(maps);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("time", URLConfig.CurrentTime);
        map.put("page",page+"");
        map.put("id", id + "");
        map.put("sign", newSign);
        Log.d("sign", newSign);

        // RequestPost serves every method that sends no file, taking the same url, action, map and
        // listener as the upload calls.
        OKHttpRequest.RequestPost(mContext, url, action, map, mRequestResultListener);
    }

    /**
     * Fetches one commodity by id; the signature covers only id, e.g. "id12".
     */
    @Override
    public void GetCommodityDetail(Context mContext, String id, RequestResultListener mRequestResultListener) {
        String url = URLConfig.BASEADDRESS+"Commodity/GetCommodityDetail";
        String action = "SHOP_GET_DETAILS";
        TreeMap<String, String> maps = new TreeMap<String, String>();
        maps.put("id", "id"+id);
        String newSign = Md5Encrypt.result(maps);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("time", URLConfig.CurrentTime);
        map.put("id", id);
        map.put("sign", newSign);
        Log.d("sign", newSign);

        OKHttpRequest.RequestPost(mContext, url, action, map, mRequestResultListener);
    }

    /**
     * Same fields, signing and upload call as AddCommodity, sent to the EditCommodity endpoint
     * with its own action tag; the two methods need to stay in step when a field is added or
     * removed.
     */
    @Override
    public void EditCommodity(Context mContext, String id, String name, String typeid, String price, String num, String content, String sort, String imageid, String sale, String items, File imageFile, RequestResultListener mRequestResultListener) {
        String url = URLConfig.BASEADDRESS+"Commodity/EditCommodity";
        String action = "SHOP_EDIT_GOOD";
        TreeMap<String, String> maps = new TreeMap<String, String>();
        maps.put("id", "id"+id);
        maps.put("name", "name"+name);
        maps.put("typeid", "typeid"+typeid);
        maps.put("price", "price" + price);
        maps.put("num", "num"+num);
        maps.put("content", "content"+content);
        maps.put("sort", "sort"+sort);
        maps.put("imageid", "imageid"+imageid);
        maps.put("sale", "sale"+sale);
        String newSign = Md5Encrypt.result(maps);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("time", URLConfig.CurrentTime);
        map.put("id", id);
        map.put("name", name+"");
        map.put("typeid", typeid + "");
        map.put("price", price + "");
        map.put("num", num + "");
        map.put("content", content + "");
        map.put("sort", sort + "");
        map.put("imageid", imageid+"");
        map.put("sale", sale+"");
        map.put("sign", newSign);
        Log.d("sign", newSign);

        OKHttpRequest.uploadFile(mContext, url, action, map, items, imageFile, mRequestResultListener);
    }

    /**
     * Posts a typeid and shopid pair; key order puts shopid first, so shopid "3" and typeid "9"
     * sign as "shopid3" then "typeid9".
     */
    @Override
    public void SortType(Context mContext, String typeid,String shopid, RequestResultListener mRequestResultListener) {
        String url = URLConfig.BASEADDRESS+"Commodity/SortType";
        String action = "SHOP_GOOD_SORT";
        TreeMap<String, String> maps = new TreeMap<String, String>();
        maps.put("typeid", "typeid"+typeid);
        maps.put("shopid", "shopid"+shopid);

        String newSign = Md5Encrypt.result(maps);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("time", URLConfig.CurrentTime);
        map.put("typeid", typeid);
        map.put("shopid", shopid);

        map.put("sign", newSign);
        Log.d("sign", newSign);

        OKHttpRequest.RequestPost(mContext, url, action, map, mRequestResultListener);
    }

    /**
     * Requests one page of the shop's commodities; signed keys iterate as page then shopid.
     */
    @Override
    public void CommodityList(Context mContext, String shopid, int page, RequestResultListener mRequestResultListener) {
        String url = URLConfig.BASEADDRESS+"Commodity/CommodityList";
        String action = "SHOP_GOOD_SORT";
        TreeMap<String, String> maps = new TreeMap<String, String>();
        maps.put("shopid", "shopid"+shopid);
        maps.put("page", "page"+page);

        String newSign = Md5Encrypt.result(maps);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("time", URLConfig.CurrentTime);
        map.put("shopid", shopid);
        map.put("page", page+"");

        map.put("sign", newSign);
        Log.d("sign", newSign);

        OKHttpRequest.RequestPost(mContext, url, action, map, mRequestResultListener);
    }

    /**
     * Requests a page of images for id; ""+page gives the same text as the page+"" used elsewhere,
     * e.g. "2".
     */
    @Override
    public void ImageList(Context mContext, String id, int page, RequestResultListener mRequestResultListener) {
        String url = URLConfig.BASEADDRESS+"Commodity/ImageList";
        String action = "SHOP_GOOD_IMAGE";
        TreeMap<String, String> maps = new TreeMap<String, String>();
        maps.put("id", "id"+id);
        maps.put("page", "page"+page);

        String newSign = Md5Encrypt.result(maps);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("time", URLConfig.CurrentTime);
        map.put("id", id);
        map.put("page", ""+page);

        map.put("sign", newSign);
        Log.d("sign", newSign);

        OKHttpRequest.RequestPost(mContext, url, action, map, mRequestResultListener);
    }

    /**
     * Unpaged request for the shop's own commodity types, signed on shopid alone.
     */
    @Override
    public void MyCommodityTypeList(Context mContext,String shopid, RequestResultListener mRequestResultListener) {
        String url = URLConfig.BASEADDRESS+"Commodity/MyCommodityTypeList";
        String action = "SHOP_MY_TYPE_LIST";
        TreeMap<String, String> maps = new TreeMap<String, String>();
        maps.put("shopid", "shopid"+shopid);

        String newSign = Md5Encrypt.result(maps);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("time", URLConfig.CurrentTime);
        map.put("shopid", shopid);

        map.put("sign", newSign);
        Log.d("sign", newSign);

        OKHttpRequest.RequestPost(mContext, url, action, map, mRequestResultListener);
    }
    /**
     * Paged counterpart of MyCommodityTypeList on a separate endpoint, adding page to both the
     * signed and the sent map.
     */
    @Override
    public void MyCommodityTypeListBypage(Context mContext,String shopid,int page, RequestResultListener mRequestResultListener) {
        String url = URLConfig.BASEADDRESS+"Commodity/MyCommodityTypeListBypage";
        String action = "SHOP_MY_TYPE_LIST_PAGE";
        TreeMap<String, String> maps = new TreeMap<String, String>();
        maps.put("shopid", "shopid"+shopid);
        maps.put("page", "page"+page);

        String newSign = Md5Encrypt.result(maps);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("time", URLConfig.CurrentTime);
        map.put("shopid", shopid);
        map.put("page", page+"");

        map.put("sign", newSign);
        Log.d("sign", newSign);

        OKHttpRequest.RequestPost(mContext, url, action, map, mRequestResultListener);
    }
    /**
     * Lists the shop's commodities within one type; typeid is sent with +"" so a null goes out as
     * "null", the same text that appears in its signed value "typeidnull".
     */
    @Override
    public void CommodityList_Type(Context mContext,String shopid,String typeid, RequestResultListener mRequestResultListener) {
        String url = URLConfig.BASEADDRESS+"Commodity/CommodityList_Type";
        String action = "COMMODITY_LIST_TYPE";
        TreeMap<String, String> maps = new TreeMap<String, String>();
        maps.put("shopid", "shopid"+shopid);
        maps.put("typeid", "typeid"+typeid);
        String newSign = Md5Encrypt.result(maps);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("time", URLConfig.CurrentTime);
        map.put("shopid", shopid);
        map.put("typeid",typeid+"");
        map.put("sign", newSign);
        Log.d("sign", newSign);

        OKHttpRequest.RequestPost(mContext, url, action, map, mRequestResultListener);
    }

    /**
     * Sets the state of commodity id; state is passed through as text and its allowed values are
     * not checked here.
     */
    @Override
    public void SetCommodityState(Context mContext,String id, String state, RequestResultListener mRequestResultListener) {
        String url = URLConfig.BASEADDRESS+"Commodity/SetCommodityState";
        String action = "SET_COMMODITY_STATE";
        TreeMap<String, String> maps = new TreeMap<String, String>();
        maps.put("id", "id"+id);
        maps.put("state", "state"+state);
        String newSign = Md5Encrypt.result(maps);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("time", URLConfig.CurrentTime);
        map.put("id", id);
        map.put("state",state+"");
        map.put("sign", newSign);
        Log.d("sign", newSign);

        OKHttpRequest.RequestPost(mContext, url, action, map, mRequestResultListener);
    }

    /**
     * Requests a page of the shop's new orders; the path sits under Shop/ rather than Commodity/.
     */
    @Override
    public void NewOrderList(Context mContext,String shopid,int page, RequestResultListener mRequestResultListener) {
        String url = URLConfig.BASEADDRESS+"Shop/NewOrderList";
        String action = "SHOP_NEW_ORDER";
        TreeMap<String, String> maps = new TreeMap<String, String>();
        maps.put("shopid", "shopid"+shopid);
        maps.put("page", "page"+page);
        String newSign = Md5Encrypt.result(maps);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("time", URLConfig.CurrentTime);
        map.put("shopid", shopid);
        map.put("page",page+"");
        map.put("sign", newSign);
        Log.d("sign", newSign);

        OKHttpRequest.RequestPost(mContext, url, action, map, mRequestResultListener);
    }
    /**
     * Requests the shop's orders without a page parameter, signed on shopid only.
     */
    @Override
    public void OrderList(Context mContext,String shopid, RequestResultListener mRequestResultListener) {
        //shopid	true
        String url = URLConfig.BASEADDRESS+"Shop/OrderList";
        String action = "SHOP_ALL_ORDER";
        TreeMap<String, String> maps = new TreeMap<String, String>();
        maps.put("shopid", "shopid"+shopid);

        String newSign = Md5Encrypt.result(maps);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("time", URLConfig.CurrentTime);
        map.put("shopid", shopid);
        map.put("sign", newSign);
        Log.d("sign", newSign);

        OKHttpRequest.RequestPost(mContext, url, action, map, mRequestResultListener);
    }

    /**
     * Same shopid-only shape as OrderList, differing only in endpoint and action tag.
     */
    @Override
    public void OrderStateNum(Context mContext,String shopid, RequestResultListener mRequestResultListener) {
        //shopid
        String url = URLConfig.BASEADDRESS+"Shop/OrderStateNum";
        String action = "SHOP_ORDER_STATE_NUM";
        TreeMap<String, String> maps = new TreeMap<String, String>();
        maps.put("shopid", "shopid"+shopid);

        String newSign = Md5Encrypt.result(maps);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("time", URLConfig.CurrentTime);
        map.put("shopid", shopid);

        map.put("sign", newSign);
        Log.d("sign", newSign);

        OKHttpRequest.RequestPost(mContext, url, action, map, mRequestResultListener);
    }
    /**
     * Fetches the shop's own details with the same shopid-only request shape as OrderStateNum.
     */
    @Override
    public void GetMyShopDetail(Context mContext,String shopid, RequestResultListener mRequestResultListener) {
        //shopid
        String url = URLConfig.BASEADDRESS+"Shop/GetMyShopDetail";
        String action = "SHOP_GET_SHOP_DETAILS";
        TreeMap<String, String> maps = new TreeMap<String, String>();
        maps.put("shopid", "shopid"+shopid);

        String newSign = Md5Encrypt.result(maps);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("time", URLConfig.CurrentTime);
        map.put("shopid", shopid);

        map.put("sign", newSign);
        Log.d("sign", newSign);

        OKHttpRequest.RequestPost(mContext, url, action, map, mRequestResultListener);
    }

    /**
     * Requests orders between begindate and enddate. The date strings are passed as given, with no
     * parsing and no check that begindate comes first. Signed keys iterate as begindate, enddate,
     * shopid.
     */
    @Override
    public void GetOrderList_Date(Context mContext,String shopid,String begindate, String enddate, RequestResultListener mRequestResultListener) {
        String url = URLConfig.BASEADDRESS+"Shop/GetOrderList_Date";
        String action = "SHOP_GET_ORDER_LIST_DATE";
        TreeMap<String, String> maps = new TreeMap<String, String>();
        maps.put("shopid", "shopid"+shopid);
        maps.put("begindate", "begindate"+begindate);
        maps.put("enddate", "enddate"+enddate);

        String newSign = Md5Encrypt.result(maps);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("time", URLConfig.CurrentTime);
        map.put("shopid", shopid);
        map.put("begindate",begindate);
        map.put("enddate",enddate);
        map.put("sign", newSign);
        Log.d("sign", newSign);

        OKHttpRequest.RequestPost(mContext, url, action, map, mRequestResultListener);
    }

    /**
     * Submits card and tel with several image files in one upload. items holds file paths, and
     * each one becomes a File with a part name pic0, pic1 and so on. The files and their part
     * names are not signed.
     */
    @Override
    public void SubmitShopSFZ(Context mContext,String shopid,String card, String tel, List<String> items, RequestResultListener mRequestResultListener) {
        String url = URLConfig.BASEADDRESS+"Shop/SubmitShopSFZ";
        String action = "SHOP_SUBMIT_IDENTITY";
        TreeMap<String, String> maps = new TreeMap<String, String>();
        maps.put("shopid", "shopid"+shopid);
        maps.put("card", "card"+card);
        maps.put("tel", "tel"+tel);

        String newSign = Md5Encrypt.result(maps);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("time", URLConfig.CurrentTime);
        map.put("shopid", shopid);
        map.put("card", card+"");
        map.put("tel",tel+"");

        map.put("sign", newSign);
        List<File> files= new ArrayList<>();
        List<String> imagenames= new ArrayList<>();
        // Both lists are filled at the same index, so files.get(i) pairs with imagenames.get(i);
        // three paths give pic0, pic1, pic2. An empty items sends no files, and a null items
        // throws here before any request.
        for (int i=0;i<items.size();i++){
            // new File only wraps the path; whether the file exists or is readable is not checked
            // here.
            File file= new File(items.get(i));
            String picName="pic"+i;
            files.add(file);
            imagenames.add(picName);
        }

        Log.d("sign", newSign);

        // uploadFiles receives the part names and the files as two parallel lists, so their order
        // must match.
        OKHttpRequest.uploadFiles(mContext, url, action, map, imagenames, files,mRequestResultListener);
    }

    /**
     * Posts ids as one string for the shop; whatever format it uses is left to the caller, and it
     * is signed whole as "ids" followed by the full string.
     */
    @Override
    public void SetCommodityType(Context mContext,String shopid,String ids, RequestResultListener mRequestResultListener) {
        String url = URLConfig.BASEADDRESS+"Commodity/SetCommodityType";
        String action = "SHOP_ADD_CLASS";
        TreeMap<String, String> maps = new TreeMap<String, String>();
        maps.put("shopid", "shopid"+shopid);
        maps.put("ids", "ids"+ids);

        String newSign = Md5Encrypt.result(maps);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("time", URLConfig.CurrentTime);
        map.put("shopid", shopid);
        map.put("ids",ids+"");
        map.put("sign", newSign);
        Log.d("sign", newSign);

        OKHttpRequest.RequestPost(mContext, url, action, map, mRequestResultListener);
    }

    /**
     * Submits the storefront name, yytime and contacttel with one image sent under the fixed part
     * name "shopimage". The four text fields are signed and the image is not.
     */
    @Override
    public void SubmitShopMD(Context mContext,String shopid,String name, String yytime, String contacttel,File image, RequestResultListener mRequestResultListener) {
        String url = URLConfig.BASEADDRESS+"Shop/SubmitShopMD";
        String action = "SHOP_SUBMIT_SHOP_MD";
        TreeMap<String, String> maps = new TreeMap<String, String>();
        maps.put("shopid", "shopid"+shopid);
        maps.put("name", "name"+name);
        maps.put("yytime", "yytime"+yytime);
        maps.put("contacttel", "contacttel"+contacttel);

        String newSign = Md5Encrypt.result(maps);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("time", URLConfig.CurrentTime);
        map.put("shopid", shopid);
        map.put("name", name+"");
        map.put("yytime",yytime+"");
        map.put("contacttel",contacttel+"");
        map.put("sign", newSign);
        Log.d("sign", newSign);

        OKHttpRequest.uploadFile(mContext, url, action, map,"shopimage", image,mRequestResultListener);
    }
    /**
     * Uploads images with only shopid signed. The path-to-File loop matches SubmitShopSFZ, naming
     * parts from pic0 onward, and a null items throws in the same way.
     */
    @Override
    public void SubmitShopYYZZ(Context mContext,String shopid, List<String> items, RequestResultListener mRequestResultListener) {
        String url = URLConfig.BASEADDRESS+"Shop/SubmitShopYYZZ";
        String action = "SHOP_SUBMIT_YYZZ";
        TreeMap<String, String> maps = new TreeMap<String, String>();
        maps.put("shopid", "shopid"+shopid);

        String newSign = Md5Encrypt.result(maps);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("time", URLConfig.CurrentTime);
        map.put("shopid", shopid);
        map.put("sign", newSign);
        List<File> files= new ArrayList<>();
        List<String> imagenames= new ArrayList<>();
        for (int i=0;i<items.size();i++){
            File file= new File(items.get(i));
            String picName="pic"+i;
            files.add(file);
            imagenames.add(picName);
        }
        Log.d("sign", newSign);

        OKHttpRequest.uploadFiles(mContext, url, action, map, imagenames, files,mRequestResultListener);
    }

    /**
     * Posts one order id to the OrderSend endpoint, signed on orderid alone.
     */
    @Override
    public void OrderSend(Context mContext,String orderid, RequestResultListener mRequestResultListener) {
        String url = URLConfig.BASEADDRESS+"Shop/OrderSend";
        String action = "SHOP_SEND";
        TreeMap<String, String> maps = new TreeMap<String, String>();
        maps.put("orderid", "orderid"+orderid);

        String newSign = Md5Encrypt.result(maps);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("time", URLConfig.CurrentTime);
        map.put("orderid", orderid);

        map.put("sign", newSign);
        Log.d("sign", newSign);

        OKHttpRequest.RequestPost(mContext, url, action, map, mRequestResultListener);
    }

    /**
     * Takes no parameters, so Md5Encrypt.result receives an empty TreeMap and the form carries
     * only time and that sign.
     */
    @Override
    public void GetShopTypeList(Context mContext, RequestResultListener mRequestResultListener) {
        String url = URLConfig.BASEADDRESS+"Shop/GetShopTypeList";
        String action = "SHOP_GET_SHOP_TYPE_LIST";
        TreeMap<String, String> maps = new TreeMap<String, String>();

        String newSign = Md5Encrypt.result(maps);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("time", URLConfig.CurrentTime);
        map.put("sign", newSign);
        Log.d("sign", newSign);

        OKHttpRequest.RequestPost(mContext, url, action, map, mRequestResultListener);
    }

    /**
     * Sets the shop's type by posting to Shop/SetShopType, whose path differs from the method
     * name. Signed keys iterate as shopid then typeid.
     */
    @Override
    public void ModifyShoptype(Context mContext, String shopid, String typeid, RequestResultListener mRequestResultListener) {
        String url = URLConfig.BASEADDRESS+"Shop/SetShopType";
        String action = "SHOP_MODIFY_SHOP_TYPE";
        TreeMap<String, String> maps = new TreeMap<String, String>();
        maps.put("shopid", "shopid"+shopid);
        maps.put("typeid", "typeid"+typeid);


        String newSign = Md5Encrypt.result(maps);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("time", URLConfig.CurrentTime);
        map.put("shopid", shopid);
        map.put("typeid", typeid);

        map.put("sign", newSign);
        Log.d("sign", newSign);

        OKHttpRequest.RequestPost(mContext, url, action, map, mRequestResultListener);
    }

    /**
     * Posts money, scope and sendfee for the shop, signed in key order money, scope, sendfee,
     * shopid. All three are strings, so no numeric format is enforced before sending.
     */
    @Override
    public void SetShopMoney(Context mContext, String shopid, String money, String scope,String sendfee, RequestResultListener mRequestResultListener) {
        String url = URLConfig.BASEADDRESS+"Shop/SetShopMoney";
        String action = "SHOP_MODIFY_FEE";
        TreeMap<String, String> maps = new TreeMap<String, String>();
        maps.put("shopid", "shopid"+shopid);
        maps.put("money", "money"+money);
        maps.put("scope", "scope"+scope);
        maps.put("sendfee", "sendfee"+sendfee);


        String newSign = Md5Encrypt.result(maps);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("time", URLConfig.CurrentTime);
        map.put("shopid", shopid);
        map.put("money", money+"");
        map.put("scope", scope+"");
        map.put("sendfee", sendfee+"");

        map.put("sign", newSign);
        Log.d("sign", newSign);

        OKHttpRequest.RequestPost(mContext, url, action, map, mRequestResultListener);
    }

    /**
     * Deletes commodity id through a plain post, signed on id only.
     */
    @Override
    public void DelCommodity(Context mContext, String id, RequestResultListener mRequestResultListener) {
        String url = URLConfig.BASEADDRESS+"Commodity/DelCommodity";
        String action = "SHOP_DELETE_GOOD";
        TreeMap<String, String> maps = new TreeMap<String, String>();
        maps.put("id", "id"+id);


        String newSign = Md5Encrypt.result(maps);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("time", URLConfig.CurrentTime);
        map.put("id", id);


        map.put("sign", newSign);
        Log.d("sign", newSign);

        OKHttpRequest.RequestPost(mContext, url, action, map, mRequestResultListener);
    }

    /**
     * Sets the shop's state. Both fields are sent with +"", so null arguments go out as "null",
     * matching the signed "shopidnull" and "statenull".
     */
    @Override
    public void SetShopState(Context mContext, String shopid, String state, RequestResultListener mRequestResultListener) {
        String url = URLConfig.BASEADDRESS+"Shop/SetShopState";
        String action = "SHOP_SET_STATE";
        TreeMap<String, String> maps = new TreeMap<String, String>();
        maps.put("shopid", "shopid"+shopid);
        maps.put("state", "state"+state);

        String newSign = Md5Encrypt.result(maps);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("time", URLConfig.CurrentTime);
        map.put("shopid", shopid+"");
        map.put("state", state+"");

        map.put("sign", newSign);
        Log.d("sign", newSign);

        OKHttpRequest.RequestPost(mContext, url, action, map, mRequestResultListener);
    }

    /**
     * Posts orderid to Shop/BackOrderRequest under the action tag SHOP_AGREE_BACK, signed on
     * orderid alone.
     */
    @Override
    public void BackOrderRequest(Context mContext, String orderid, RequestResultListener mRequestResultListener) {
        String url = URLConfig.BASEADDRESS+"Shop/BackOrderRequest";
        String action = "SHOP_AGREE_BACK";
        TreeMap<String, String> maps = new TreeMap<String, String>();
        maps.put("orderid", "orderid"+orderid);

        String newSign = Md5Encrypt.result(maps);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("time", URLConfig.CurrentTime);
        map.put("orderid", orderid+"");

        map.put("sign", newSign);
        Log.d("sign", newSign);

        OKHttpRequest.RequestPost(mContext, url, action, map, mRequestResultListener);
    }


}
