/*
 * Multi-item entry of type 1 that carries a list of flash-sale goods records; HomeFlashHeadBean
 * takes it as its expandable child type.
 */
package com.tw.lordevo.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;

public class HomeFlashGoodsBean implements MultiItemEntity {

    ArrayList<TWDataInfo> flashGoods;

    public HomeFlashGoodsBean() {

    }

    public ArrayList<TWDataInfo> getFlashGoods() {
        return flashGoods;
    }

    public void setFlashGoods(ArrayList<TWDataInfo> flashGoods) {
        this.flashGoods = flashGoods;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
