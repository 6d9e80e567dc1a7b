package com.tw.lordevo.module.discover.ui

import com.tw.lordevo.anew.adapter.MyBannerAdapter
import com.tw.lordevo.net.model.BannerImg

/** banner的适配器
 * @param imgList (MutableList<BannerImg?>), datas: MutableList<String?>
 */
class BannerImgAdapter(
    private val imgList: MutableList<BannerImg?>, datas: MutableList<String?>
): MyBannerAdapter(datas)
