/*
 * Contract for the shop-side server calls. Each method takes a Context plus the request arguments
 * and returns nothing, so the result arrives only later through the RequestResultListener; a
 * caller cannot read it right after the call. Arguments are strings except page numbers (int),
 * single images (File) and item lists (List<String>).
 */
package com.bm.bmbusiness.request.Shop;

import android.content.Context;

import com.bm.bmbusiness.request.RequestResultListener;

import java.io.File;
import java.util.List;

public interface ShopInterface {

    /**
     * Takes the same thirteen parameters as EditCommodity, in the same order. Numeric values such
     * as price, num and sort are passed as strings.
     */
    void AddCommodity(Context context, String id, String name, String typeid, String price, String num, String content, String sort, String imageid, String sale, String items, File imageFile, RequestResultListener listener);

    /**
     * Paged listings take page as an int. CommodityList, ImageList, MyCommodityTypeListBypage and
     * NewOrderList follow the same shape: one id plus a page.
     */
    void CommodityTypeList(Context context, String id, int page, RequestResultListener listener);

    void GetCommodityDetail(Context context, String id, RequestResultListener listener);

    void EditCommodity(Context context, String id, String name, String typeid, String price, String num, String content, String sort, String imageid, String sale, String items, File imageFile, RequestResultListener listener);

    void SortType(Context context, String typeid, String shopid, RequestResultListener listener);

    void CommodityList(Context context, String shopid, int page, RequestResultListener listener);

    void ImageList(Context context, String id, int page, RequestResultListener listener);

    /**
     * Unpaged counterpart of MyCommodityTypeListBypage below; both are keyed by shopid.
     */
    void MyCommodityTypeList(Context context, String shopid, RequestResultListener listener);

    void MyCommodityTypeListBypage(Context context, String shopid, int page, RequestResultListener listener);

    /**
     * Filters by both shopid and typeid and takes no page parameter.
     */
    void CommodityList_Type(Context context, String shopid, String typeid, RequestResultListener listener);

    void SetCommodityState(Context context, String id, String state, RequestResultListener listener);

    void NewOrderList(Context context, String shopid, int page, RequestResultListener listener);

    void OrderList(Context context, String shopid, RequestResultListener listener);

    void OrderStateNum(Context context, String shopid, RequestResultListener listener);

    void GetMyShopDetail(Context context, String shopid, RequestResultListener listener);

    /**
     * begindate and enddate are plain strings; this signature enforces no date format.
     */
    void GetOrderList_Date(Context context, String shopid, String begindate, String enddate, RequestResultListener listener);

    /**
     * SubmitShopSFZ and SubmitShopYYZZ take their items as strings, while SubmitShopMD takes a
     * single File.
     */
    void SubmitShopSFZ(Context context, String shopid, String card, String tel, List<String> items, RequestResultListener listener);

    /**
     * Several type ids travel together in the single ids string.
     */
    void SetCommodityType(Context context, String shopid, String ids, RequestResultListener listener);

    void SubmitShopMD(Context context, String shopid, String name, String yytime, String contacttel, File image, RequestResultListener listener);

    void SubmitShopYYZZ(Context context, String shopid, List<String> items, RequestResultListener listener);

    void OrderSend(Context context, String orderid, RequestResultListener listener);

    /**
     * The only method whose arguments are just the Context and the listener.
     */
    void GetShopTypeList(Context context, RequestResultListener listener);

    void ModifyShoptype(Context context, String shopid, String typeid, RequestResultListener listener);

    /**
     * money, scope and sendfee are all passed as text, so nothing here checks their numeric form.
     */
    void SetShopMoney(Context context, String shopid, String money, String scope, String sendfee, RequestResultListener listener);

    void DelCommodity(Context context, String id, RequestResultListener listener);

    void SetShopState(Context context, String shopid, String state, RequestResultListener listener);

    void BackOrderRequest(Context context, String orderid, RequestResultListener listener);

}
