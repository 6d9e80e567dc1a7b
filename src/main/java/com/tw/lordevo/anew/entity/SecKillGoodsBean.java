/*
 * Holds the detail of one seckill product: normal and seckill price strings, stock and inventory
 * figures, start, end and buy times, description and media fields, parameters, images, reviews and
 * review tags. There is no constructor or setter. Getters return the stored values and list
 * references as they are.
 */
package com.tw.lordevo.anew.entity;

import java.util.List;

public class SecKillGoodsBean {

    private String price;
    private String secKillPrice;
    private String productName;
    private int saleNum;
    /**
     * stock, inventory and the text inventoryContent are stored independently; none is computed
     * from another.
     */
    private int stock;
    /**
     * startTime, endTime and buyTime are plain longs. Nothing here checks that startTime comes
     * before endTime or that buyTime falls between them.
     */
    private long startTime;
    private String applauseRate;
    private String inventoryContent;
    private String beansCount;
    private long buyTime;
    private String memo;
    private int inventory;
    private String productDetail;
    private String h5Url;
    private long endTime;
    private String activityCommission;
    private String videoDetail;
    private String productId;
    private String videoDetailCover;
    private String model;
    private List<GoodsImageBean> productImages;
    /**
     * reviewSize is stored apart from reviewProductModels, so it need not match that list's size.
     */
    private List<ReviewsProductBean> reviewProductModels;
    private List<ReviewTagsBean> reviewTagsModels;
    /**
     * Each ParamValueDTO is one name/value parameter pair.
     */
    private List<ParamValueDTO> paramValue;
    private List<String> maiDian;
    private String videoUrl;
    private int reviewSize;
    /**
     * buyFlag reads 0 when unset, the same as an explicit 0.
     */
    private int buyFlag;

    public String getMemo() {
        return memo;
    }

    public int getStock() {
        return stock;
    }

    public int getInventory() {
        return inventory;
    }

    public String getInventoryContent() {
        return inventoryContent;
    }

    public List<ReviewTagsBean> getReviewTagsModels() {
        return reviewTagsModels;
    }

    public List<ReviewsProductBean> getReviewProductModels() {
        return reviewProductModels;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getActivityCommission() {
        return activityCommission;
    }

    public String getVideoDetail() {
        return videoDetail;
    }

    public String getVideoDetailCover() {
        return videoDetailCover;
    }

    public String getProductId() {
        return productId;
    }

    public String getPrice() {
        return price;
    }

    public String getSecKillPrice() {
        return secKillPrice;
    }

    public String getProductName() {
        return productName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public String getModel() {
        return model;
    }

    public List<String> getMaiDian() {
        return maiDian;
    }

    public List<GoodsImageBean> getProductImages() {
        return productImages;
    }

    public List<ParamValueDTO> getParamValue() {
        return paramValue;
    }

    public String getProductDetail() {
        return productDetail;
    }

    public int getReviewSize() {
        return reviewSize;
    }

    public String getApplauseRate() {
        return applauseRate;
    }

    public String getBeansCount() {
        return beansCount;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getBuyTime() {
        return buyTime;
    }

    public int getBuyFlag() {
        return buyFlag;
    }

}
