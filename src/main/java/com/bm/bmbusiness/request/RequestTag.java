/*
 * Collects the string constants that name the kinds of request, most with a Chinese label above
 * them telling what the request does. Nothing here sends a request or reads a reply. The class
 * holds only public static final String fields, with no methods and no instance state, so any code
 * that imports it sees the same values. Each field is a compile-time constant, so the compiler
 * copies its text into every class that reads it. A changed value therefore shows up only in
 * classes compiled again after the change.
 */
package com.bm.bmbusiness.request;

/**
 * The fields are read through the class name alone. The class declares no constructor, so Java
 * gives it a public no-argument one, but an instance adds nothing, because every field is static.
 */
public class RequestTag {

    /**
     * As with most fields here, the value is the field's name spelled the same way. String
     * constants with equal text are the same interned object, yet code comparing a tag that was
     * built at run time must still use equals, because == would fail for such a string.
     */
    public static final String ADD_TYPE = "ADD_TYPE";
    //登录
    public static final String MEMBER_LOGIN = "MEMBER_LOGIN";
    //修改头像
    public static final String MEMBER_MODIFY_AVATAR = "MEMBER_MODIFY_AVATAR";

    //派送
    public static final String SHOP_SEND = "SHOP_SEND";

    //退款
    public static final String SHOP_AGREE_BACK = "SHOP_AGREE_BACK";

    //查看支付宝绑定状态
    public static final String MEMBER_GET_OAUTH_BIND = "MEMBER_GET_OAUTH_BIND";

    //绑定支付宝
    public static final String MEMBER_OAUTH_ALI = "MEMBER_OAUTH_ALI";

    //取消绑定支付宝
    public static final String MEMBER_CANCEL_OAUTH_BIND = "MEMBER_CANCEL_OAUTH_BIND";

    //查看绑定多粉状态
    public static final String MEMBER_GETBINDMERCHANT = "MEMBER_GETBINDMERCHANT";

    //绑定多粉
    public static final String MEMBER_OAUTH_BIND = "MEMBER_OAUTH_BIND";

    //充值
    public static final String MEMBER_RECHARGE = "MEMBER_RECHARGE";

    //App绑定支付宝
    public static final String MEMBER_ALI_BIND = "MEMBER_ALI_BIND";

    //获取消息列表
    public static final String MEMBER_MESSAGE = "MEMBER_MESSAGE";

    //未读消息数量
    public static final String MEMBER_MESSAGE_COUNT = "MEMBER_MESSAGE_COUNT";

    //发送消息
    public static final String MEMBER_SEND_MESSAGE = "MEMBER_SEND_MESSAGE";

    //注册
    public static final String MEMBER_REGISTER = "MEMBER_REGISTER";

    //修改密码
    public static final String MEMBER_CHANGE_PWD = "MEMBER_CHANGE_PWD";

    //更改昵称
    public static final String MEMBER_MODIFY_NICKNAME = "MEMBER_MODIFY_NICKNAME";

    //商家退出
    public static final String MEMBER_LOGOUT = "MEMBER_LOGOUT";

    //获取会员信息
    public static final String MEMBER_GET_MEMBER = "MEMBER_GET_MEMBER";

    //更新会员信息
    public static final String MEMBER_UPDATE = "MEMBER_UPDATE";

    //商家忘记密码
    public static final String MEMBER_FORGET_PWD = "MEMBER_FORGET_PWD";

    //修改手机号
    public static final String MEMBER_CHANGE_PHONE = "MEMBER_CHANGE_PHONE";

    //店铺分类 获取
    public static final String SHOP_GET_SHOP_TYPE_LIST = "SHOP_GET_SHOP_TYPE_LIST";

    //获取厂商店铺分类列表
    public static final String SHOP_MY_TYPE_LIST = "SHOP_MY_TYPE_LIST";

    //商家修改店铺分类
    public static final String SHOP_MODIFY_SHOP_TYPE = "SHOP_MODIFY_SHOP_TYPE";

    //分页获取厂商类型
    public static final String SHOP_MY_TYPE_LIST_PAGE = "SHOP_MY_TYPE_LIST_PAGE";

    //获取当前店铺详情
    public static final String SHOP_GET_SHOP_DETAILS = "SHOP_GET_SHOP_DETAILS";

    //提交营业执照信息
    public static final String SHOP_SUBMIT_YYZZ = "SHOP_SUBMIT_YYZZ";

    //提交身份证信息
    public static final String SHOP_SUBMIT_IDENTITY = "SHOP_SUBMIT_IDENTITY";

    //提交店铺名称门头照片
    public static final String SHOP_SUBMIT_SHOP_MD = "SHOP_SUBMIT_SHOP_MD";

    //新订单
    public static final String SHOP_NEW_ORDER = "SHOP_NEW_ORDER";

    //全部订单
    public static final String SHOP_ALL_ORDER = "SHOP_ALL_ORDER";

    //商品列表类型
    public static final String COMMODITY_LIST_TYPE = "COMMODITY_LIST_TYPE";

    //上传商品----图片接口;
    public static final String SHOP_GOOD_IMAGE = "SHOP_GOOD_IMAGE";

    //添加商品
    public static final String SHOP_ADD_GOOD = "SHOP_ADD_GOOD";

    //修改商品
    public static final String SHOP_EDIT_GOOD = "SHOP_EDIT_GOOD";

    //设置商品状态
    public static final String SHOP_SET_STATE = "SHOP_SET_STATE";

    //设置商品状态
    public static final String SET_COMMODITY_STATE = "SET_COMMODITY_STATE";

    //商家商品列表
    public static final String SHOP_GOOD_LIST = "SHOP_GOOD_SORT";

    //获取商品分类列表
    public static final String SHOP_GOODS_TYPE_LIST = "SHOP_GOODS_TYPE_LIST";

    //添加商品分类
    public static final String SHOP_ADD_CLASS = "SHOP_ADD_CLASS";

    //商品删除
    public static final String SHOP_DELETE_GOOD = "SHOP_DELETE_GOOD";

    //商品排序
    public static final String SHOP_GOOD_SORT = "SHOP_GOOD_SORT";

    //订单状态数量
    public static final String SHOP_ORDER_STATE_NUM = "SHOP_ORDER_STATE_NUM";

    //修改店铺运费
    public static final String SHOP_MODIFY_FEE = "SHOP_MODIFY_FEE";

    /**
     * Unlike the fields around it, this one has no label comment. Its value, like theirs, is the
     * plain field name. Because it is a constant expression, it can serve as a case label in a
     * switch over a String.
     */
    public static final String SHOP_SETTLED = "SHOP_SETTLED";

    //--------------------------获取配送订单状态--------------------------
    public static final String SHOP_GET_ORDER_LIST_DATE = "SHOP_GET_ORDER_LIST_DATE";

    //定位信息
    public static final String LOCATION_INFO = "LOCATION_INFO";

    //获取商品详情信息
    public static final String SHOP_GET_DETAILS = "SHOP_GET_DETAILS";
}
