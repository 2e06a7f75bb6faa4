/*
 * Read-only snapshot of sixteen string fields describing a shop, including name, imgurl,
 * contacttel, tel, state, typename, money, scope, sendfee and qrcode. There are no setters, so
 * values arrive only through reflective filling such as Gson's, and an absent field stays null.
 */
package com.bm.bmbusiness.model;

public class ShopDetail {
    private String name;
    private String imgurl;
    private String yytime;
    private String contacttel;
    /**
     * Field names line up with ShopInterface parameters: card and tel with SubmitShopSFZ, name,
     * yytime and contacttel with SubmitShopMD, money, scope and sendfee with SetShopMoney.
     * cardone/cardtwo and yyzzone/yyzztwo form two parallel pairs.
     */
    private String card;
    private String tel;
    private String state;
    private String typename;
    private String money;
    private String scope;
    private String sendfee;
    private String qrcode;
    private String cardone;
    private String cardtwo;
    private String yyzzone;
    private String yyzztwo;

    public String getName() {
        return name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getYytime() {
        return yytime;
    }

    public String getContacttel() {
        return contacttel;
    }

    public String getCard() {
        return card;
    }

    public String getTel() {
        return tel;
    }

    public String getState() {
        return state;
    }

    public String getTypename() {
        return typename;
    }

    public String getMoney() {
        return money;
    }

    public String getScope() {
        return scope;
    }

    public String getSendfee() {
        return sendfee;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getCardone() {
        return cardone;
    }

    public String getCardtwo() {
        return cardtwo;
    }

    public String getYyzzone() {
        return yyzzone;
    }

    public String getYyzztwo() {
        return yyzztwo;
    }
}
