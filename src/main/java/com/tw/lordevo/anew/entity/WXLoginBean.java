/*
 * Collects the data of a login result: tokens, user profile, company and role values, and assorted
 * URLs and switches, as private fields exposed only through getters. The SerializedName annotation
 * shows the class is mapped by Gson; with no setters, the fields otherwise keep their defaults.
 * Similar-looking flags are split between int and String types, so check each getter's return type
 * rather than assuming one convention. Fields and getters are interleaved, so a field can be
 * declared below the getter that returns it.
 */
package com.tw.lordevo.anew.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WXLoginBean implements Serializable {



    /**
     * Primitive int fields such as success default to 0 when absent from the mapped data, so a 0
     * cannot be told apart from a missing value.
     */
    private int success;
    private String openid;
    private String url;
    private String code;
    private String access_token;
    private String refresh_token;
    private int is_network;
    private String company_info_id;
    private String company_code;
    private String userid;
    private String username;
    private String balance;
    private int member_type;
    private String mobile;
    private String app_sid;
    private String imageName;
    private String gender;

    private String nickname;
    private String name;
    private String birth;
    private String default_partner;
    private String memberRank;
    /**
     * A String, while similar values such as is_network are ints, so it must be compared with
     * string equality rather than ==.
     */
    private String is_protocol;
    private int member_rank_price_type;

    private String app_file_upload_url;

    /**
     * These price-related settings are Strings rather than booleans, so reading them as switches
     * requires comparing text.
     */
    private String partner_channel_is_change_price;

    private String partner_channel_list_add_cart_member_price;
    private String is_install_type;


    private String partner_order_is_member_price;
    private String is_member_rank_price_type;

    private int saleorg_id;

    private int news_count;

    private String openfire_url;

    private int is_neigou_member;

    private String app_download_url;

    private int is_cloud_business;

    private String default_seller;

    private int iswx_kefu;

    public String getUrl() {
        return url;
    }

    public String getIs_protocol() {
        return is_protocol;
    }

    /**
     * These four are declared as Strings, while iskol, isdav, issalesman and isqunzhu below are
     * ints. Changing the type of any of them changes what every caller of its getter compares
     * against.
     */
    private String is_csgroup_master;
    private String is_partnership;
    private String is_group_master;
    private int iskol;
    private int isdav;
    private int issalesman;
    private int isqunzhu;
    private int server_id;

    /**
     * Returns policy_pool_mode, which is declared just below; Java allows a method to use a field
     * before its textual declaration.
     */
    public String getPolicy_pool_mode() {
        return policy_pool_mode;
    }

    private String policy_pool_mode;

    public String getHas_part_receipt() {
        return has_part_receipt;
    }

    private String has_part_receipt;

    private int is_report_auth;

    private String is_show_settlement_price;

    public String getIs_show_settlement_price() {
        return is_show_settlement_price;
    }


    public int getIs_report_auth() {
        return is_report_auth;
    }

    public String getIs_csgroup_master() {
        return is_csgroup_master;
    }

    public String getIs_partnership() {
        return is_partnership;
    }

    public String getIs_group_master() {
        return is_group_master;
    }

    public int getIskol() {
        return iskol;
    }

    public int getIsdav() {
        return isdav;
    }

    public int getIssalesman() {
        return issalesman;
    }

    public int getIsqunzhu() {
        return isqunzhu;
    }

    public String getPartner_channel_list_add_cart_member_price() {
        return partner_channel_list_add_cart_member_price;
    }

    public int getSaleorg_id() {
        return saleorg_id;
    }

    public int getSuccess() {
        return success;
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

    public int getIs_neigou_member() {
        return is_neigou_member;
    }

    public String getCompany_info_id() {
        return company_info_id;
    }

    public String getCompany_code() {
        return company_code;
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

    /**
     * Backed by ispartner, which is declared a few lines further down.
     */
    public int getIspartner() {
        return ispartner;
    }

    public int getIs_cloud_business() {
        return is_cloud_business;
    }

    private int ispartner;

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

    /**
     * Backed by is_single, an int declared further down together with wf_search.
     */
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

    public String getPartner_channel_is_change_price() {
        return partner_channel_is_change_price;
    }

    public String getIs_install_type() {
        return is_install_type;
    }

    public int getMember_rank_price_type() {
        return member_rank_price_type;
    }

    private int is_single;
    private int wf_search;

    public String getHas_customer_manage() {
        return has_customer_manage;
    }

    private String has_customer_manage;

    public String getPartner_order_is_member_price() {
        return partner_order_is_member_price;
    }

    public String getIs_member_rank_price_type() {
        return is_member_rank_price_type;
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

    /**
     * The mapped key is private, a Java keyword that cannot be a field name, so SerializedName
     * binds it to privateX. Renaming privateX leaves the mapping intact, but removing the
     * annotation makes Gson look for a key named privateX instead.
     */
    @SerializedName("private")
    private String privateX;

    public String getPrivateX() {
        return privateX;
    }
}
