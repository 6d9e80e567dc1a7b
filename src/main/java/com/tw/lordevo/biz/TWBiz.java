/*
 * Describes one server request as an endpoint path, its parameters and a helper path, and also
 * holds many static values read and written across the app. Instance fields differ per request,
 * while each static field is one copy for the whole process.
 */
package com.tw.lordevo.biz;

public class TWBiz {
    public static final String APP_ID = "YOUR_APP_ID";
    /**
     * Set by each TWDict factory to a relative path.
     */
    public String Method;//方法名
    public Object objData;//请求的参数
    public static int COMPANY_INFO_ID = 1;
    /**** 定义全局  哪个相应按钮被点击******/
    public static int pay_stat = 1;
    public static int Is_Single = 0;//1 为单个详情，2，为多个详情
    public static int GET_MAINV = 0;
    /**
     * Only saveArea, getInvoice and getRecharge in TWDict fill this, each with a second path for a
     * related call.
     */
    public String Obj;//辅助标识符，配合方法名 进行请求
    public static String SORT_TYPE = "sort_type";//添加排序类型
    public static String SORT_ORDER_TYPE = "sort_order_type";//添加排序方式
    public static int is_network = 0;

    public static String imageName = "";
    public static String userimage;

    /**** 设置选择后跳转是以某种形式（0 少量商品详情(少量不能添加多个不能添加) 1 全部商品 2 满减组合）******/
    public static int FLL = -99;

    public static int is_install_type=0;
    /**** 判断是否打开通知 ******/
    public static int push_stat = 0;

    /****
     * 是否为vip（合伙人） 用来决定是否显示合伙人认证
     ****/
    public static int Isdav = 0;
    public static int IsPartner = 0;
    public static int IsNeigou = 0;
    public static int FIRST = 0;
    public static int iskol = 0;
    public static int isqunzhu = 0;
    public static int issalesman = 0;
    /****
     * 社群状态
     ****/
    public static int UNDEFINED = 1;

    public static String is_agree_url = "";
    public static String logoImageUrl = "https://media.example/upload/image/logo-medium.jpg";
    /**
     * is_protocol, is_partnership and the two group-master flags start at -1 rather than 0.
     */
    public static int is_protocol = -1;

    public static String app_download_url = "";

    public static int serviceMsgNum = 0;

    public static int is_partnership = -1;

    /**
     * 判断用户是否是会员：0不是，1是
     */
    public static int is_ordinary_member = 0;

    //新粉丝
    public static int new_fm = 0;
    //资讯
    public static int news_count = 0;

    //是否是官方合作联盟：0否，1是
    public static int partner_channel_list_add_cart_member_price = 0;
    /****群主直邀合伙人关系：0没关系，1有关系***/
    public static int is_qunzhu_partner = 0;

    //是否是官方合作联盟B端：0C端，1B端
    public static int partner_channel_is_change_price = 0;

    /****
     *点击微信是否分享：0否，1是
     ****/
    public static int is_wc_share = 0;

    public static int is_group_master = -1;

    public static int is_csgroup_master = -1;

    public static int is_hy_share = 0;
}
