/*
 * Holds the logged-in user's profile, login result, tokens and many permission flags, read through
 * getters only. It implements Serializable, so a whole instance can be put into a Bundle or an
 * Intent extra. Yes/no flags come in two types: some are ints and others are strings such as "1"
 * or "0", so each must be compared in its own type. Not every flag uses 1 for yes.
 */
package com.tw.lordevo.anew.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户信息实体类
 */
public class AppUserBean implements Serializable {

    private String nickname;
    private String birth;
    private String gender;
    private String name;//姓名
    /**
     * Int flags like this one compare against 0 and 1, while the String flags further down must be
     * compared as text.
     */
    private int is_single;//是否是直系亲属	0:非直系,1:直系
    private int is_network;//是否是网点权限用户	0 不是,1:是
    private int is_report_auth;//是否是报表权限用户	0 不是,1:是
    private int server_id;//店通服务器id
    private String is_show_settlement_price;//是否显示结算价格 (0.不显示 1.显示)
    private String imageName;
    private String is_group_master;//1 是合网群主 0不是合网群主
    private String has_customer_manage;//是否拥有客户管理权限 1为有
    private String app_download_url;//app下载地址
    private String partner_channel_is_change_price;//合网渠道群商品前台是否可以修改价格（1.可以 2不可以）
    private String partner_channel_list_add_cart_member_price;//合网渠道群列表是否显示价格（1.显示 2.不显示）
    /**
     * Reversed compared with the two channel fields above it: here 1 means hide and 2 means show.
     */
    private String partner_order_is_member_price;//合网渠道群添加购物车也显示高的购买价 1为不显示 2为显示
    private String app_file_upload_url;//上传文件地址
    private int is_cloud_business;//0 为不开通直播  1为开通直播
    private int member_type;//用户类型	1:买家,2:供货商,3:代理商,4:个人兼职用户
    private String default_seller;//默认供货商
    /**
     * Any nonzero value counts as a successful login, not only 1.
     */
    private int success;//是否登录成功	值为0 表示失败,其他数值表示成功
    private String url;//用户头像
    private int news_count;//是否有新消息	值为0表示没有新消息,其他值表示有新消息
    private int wf_search;//微风搜索权限 1-有权限 0-无权限
    private String code;//授权码
    private String openfire_url;//openfire路径
    private String access_token;//登录令牌
    private String refresh_token;//刷新令牌
    private String app_sid;//AppSid号
    /**
     * The JSON key is "private", a reserved word in Java, so the annotation maps it onto privateX
     * for Gson.
     */
    @SerializedName("private")
    private String privateX;//接口传输密钥
    private String userid;//买家userid
    private int saleorg_id;
    private String default_partner;//默认服务商
    private String company_info_id;//企业资质id,可能值为 空或 其他数值
    private String company_code;//企业编号,可能值为空或其他数值
    private String username;//用户名
    private String sign_key;//签名key
    private String openid;//openid
    private int ispartner;
    private int is_neigou_member;//是否尊享会员（0.不是 1.是）
    /**
     * Rank codes arrive as a string, so checks must compare the text, for example "380", not an
     * int.
     */
    private String memberRank;//会员等级, 普通会员 1 ,合伙人 380, 总监 381, 商务诹长 382, 商务总监 383, 区域总监 384
    private String balance;//余额
    /**
     * The int partner of is_member_rank_price_type below, which is a String; the two are separate
     * fields and can differ.
     */
    private int member_rank_price_type;
    private String mobile;//手机号
    private String policy_pool_mode;//微风政策码模式 1.有模式,2.无模式
    private int iswx_kefu;//是否为微风客服 1-是客服 0.不是客服
    private int isqunzhu;
    private int issalesman;//店通是否是销售员
    private int isdav;//是否是大v
    private int iskol;//是否是达人
    private String is_partnership;//是否是品牌合伙人 1 是 0不是
    private String is_csgroup_master;//是否客服合网群合伙人 1是 0不是
    private String is_protocol;//是否签署了协议
    /**
     * Uses 1 for yes and 2 for no, unlike the 1/0 String flags near it.
     */
    private String is_member_rank_price_type;//是否能看到合伙人的销售价格  （1.有） （2 没有）


    public String getSign_key() {
        return sign_key;
    }

    public String getOpenid() {
        return openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getCode() {
        return code;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getPrivateX() {
        return privateX;
    }

    public int getSuccess() {
        return success;
    }

    public String getUrl() {
        return url;
    }

    public int getIs_neigou_member() {
        return is_neigou_member;
    }

    public String getCompany_info_id() {
        return company_info_id;
    }

    public String getCompany_code() {
        return company_code;
    }

    public int getSaleorg_id() {
        return saleorg_id;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getMemberRank() {
        return memberRank;
    }

    public String getBirth() {
        return birth;
    }

    public String getGender() {
        return gender;
    }

    public String getImageName() {
        return imageName;
    }

    public int getIspartner() {
        return ispartner;
    }

    public int getIs_cloud_business() {
        return is_cloud_business;
    }

    public String getNickname() {
        return nickname;
    }

    public String getBalance() {
        return balance;
    }

    public String getName() {
        return name;
    }

    public int getIs_network() {
        return is_network;
    }

    public int getIs_report_auth() {
        return is_report_auth;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDefault_partner() {
        return default_partner;
    }

    public String getDefault_seller() {
        return default_seller;
    }

    public int getMember_type() {
        return member_type;
    }

    public int getIs_single() {
        return is_single;
    }

    public String getOpenfire_url() {
        return openfire_url;
    }

    public int getNews_count() {
        return news_count;
    }

    public int getWf_search() {
        return wf_search;
    }

    public String getApp_file_upload_url() {
        return app_file_upload_url;
    }

    public int getServer_id() {
        return server_id;
    }

    public String getPartner_channel_list_add_cart_member_price() {
        return partner_channel_list_add_cart_member_price;
    }

    public String getPartner_channel_is_change_price() {
        return partner_channel_is_change_price;
    }

    /**
     * Reads is_install_type, which is declared at the end of the class; field order doesn't matter
     * in Java.
     */
    public String getIs_install_type() {
        return is_install_type;
    }

    public int getMember_rank_price_type() {
        return member_rank_price_type;
    }

    public String getHas_customer_manage() {
        return has_customer_manage;
    }

    public String getPartner_order_is_member_price() {
        return partner_order_is_member_price;
    }

    public String getIs_member_rank_price_type() {
        return is_member_rank_price_type;
    }

    public String getIs_show_settlement_price() {
        return is_show_settlement_price;
    }

    public String getHas_part_receipt() {
        return has_part_receipt;
    }

    public String getPolicy_pool_mode() {
        return policy_pool_mode;
    }

    public int getIswx_kefu() {
        return iswx_kefu;
    }

    public String getApp_download_url() {
        return app_download_url;
    }

    public String getApp_sid() {
        return app_sid;
    }



    public int getIsqunzhu() {
        return isqunzhu;
    }

    public int getIssalesman() {
        return issalesman;
    }

    public int getIsdav() {
        return isdav;
    }

    public int getIskol() {
        return iskol;
    }

    public String getIs_partnership() {
        return is_partnership;
    }

    public String getIs_group_master() {
        return is_group_master;
    }

    public String getIs_protocol() {
        return is_protocol;
    }

    public String getIs_csgroup_master() {
        return is_csgroup_master;
    }

    /**
     * Declared after the getters that read them; Gson matches fields by name, so their position
     * changes nothing.
     */
    private String is_install_type;//判断是否安装服务	0:不需要 1：需要
    private String has_part_receipt;//是否显示代收点提货单	0-不显示 1-显示
}
