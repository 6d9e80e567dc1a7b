package com.tw.lordevo.module.discover.ui

import com.tw.lordevo.anew.adapter.MyBannerAdapter
import com.tw.lordevo.net.model.BannerImg

/** banner的适配器
 * @param imgList (List<BannerImg>), datas: List<BannerImg> the images the banner shows
 */
class BannerImgAdapter(
    private val imgList: List<BannerImg>, datas: List<BannerImg>
): MyBannerAdapter(datas)
