/*
 * One entry in a mixed recommendation list. Most fields come from the response as read-only
 * values. myType, baokuan_map and indexBannerBottomDTO have setters and are filled locally, so the
 * one list type can also carry a carousel block or a banner image.
 */
package com.tw.lordevo.anew.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐商品。myType 由本地设置：1 为爆款轮播块（baokuan_map），2 为活动图（indexBannerBottomDTO），
 * 其他为普通商品
 */
public class TuijianProductBean implements Serializable {
    private String id;
    private String name;
    private String image;
    private String model;
    /**
     * All three price fields are strings as received, so no rounding or number parsing happens
     * here.
     */
    private String price;
    private String org_price;
    private String post_coupon_price;
    /**
     * Plain ints; each is 0 when the response leaves it out.
     */
    private int quantity;
    private int sale_num;
    /**
     * Int flags, not booleans; each is 0 when the response leaves it out.
     */
    private int is_gift;
    private int is_full_reduction;
    private List<AddPropertiesDTO> add_properties;

    /**
     * Not part of the response. It stays 0, the ordinary product case, until setMyType is called.
     */
    private int myType;
    /**
     * Filled through setBaokuan_map and null for entries that never call it.
     */
    private HomeRecommendBean.BaokuanMapDTO baokuan_map;
    /**
     * Holds a HomeNewBean.IndexBannerTopDTO and is null unless setIndexBannerBottomDTO is called.
     */
    private HomeNewBean.IndexBannerTopDTO indexBannerBottomDTO;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getModel() {
        return model;
    }

    public String getPrice() {
        return price;
    }

    public String getOrg_price() {
        return org_price;
    }

    public String getPost_coupon_price() {
        return post_coupon_price;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getSale_num() {
        return sale_num;
    }

    public int getIs_gift() {
        return is_gift;
    }

    public int getIs_full_reduction() {
        return is_full_reduction;
    }

    public List<AddPropertiesDTO> getAdd_properties() {
        return add_properties;
    }

    public int getMyType() {
        return myType;
    }

    /**
     * Changes only the display type; the baokuan_map or banner object for that type must be set
     * separately.
     */
    public void setMyType(int myType) {
        this.myType = myType;
    }

    public HomeRecommendBean.BaokuanMapDTO getBaokuan_map() {
        return baokuan_map;
    }

    public void setBaokuan_map(HomeRecommendBean.BaokuanMapDTO baokuan_map) {
        this.baokuan_map = baokuan_map;
    }

    public HomeNewBean.IndexBannerTopDTO getIndexBannerBottomDTO() {
        return indexBannerBottomDTO;
    }

    public void setIndexBannerBottomDTO(HomeNewBean.IndexBannerTopDTO indexBannerBottomDTO) {
        this.indexBannerBottomDTO = indexBannerBottomDTO;
    }

    /**
     * 商品附加属性
     */
    public static class AddPropertiesDTO implements Serializable {
        private String add_propertity;

        public String getAdd_propertity() {
            return add_propertity;
        }
    }
}
