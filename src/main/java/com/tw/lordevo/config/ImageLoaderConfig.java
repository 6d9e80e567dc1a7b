package com.tw.lordevo.config;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * @Description: Glide全局配置参数 更改此文件
 */
public interface ImageLoaderConfig {
    /**
     * centerCrop，cache 填充满不变形   cacheAble
     */
    RequestOptions options565_fitxy = new RequestOptions()
            .format(DecodeFormat.PREFER_RGB_565) //降低显存占用，提升性能
            .centerCrop();     //指定图片的缩放类型为centerCrop

    /**
     * fit，center，cache
     */
    RequestOptions requestOptionsCache = new RequestOptions()
            .format(DecodeFormat.PREFER_RGB_565) //降低显存占用，提升性能
            .fitCenter();     //指定图片的缩放类型为fitCenter （等比例缩放图片，宽高至少一个会等于ImageView的宽高，另一个宽高可能会大于等于ImageView的宽高）

    /**
     * fit，center
     */
    RequestOptions requestOptions = new RequestOptions()
            .format(DecodeFormat.PREFER_RGB_565) //降低显存占用，提升性能
            .fitCenter()     //指定图片的缩放类型为fitCenter （等比例缩放图片，宽高至少一个会等于ImageView的宽高，另一个宽高可能会大于等于ImageView的宽高）
            .skipMemoryCache(true);

    /**
     * 跳过内存缓存
     */
    RequestOptions options565 = new RequestOptions()
            .format(DecodeFormat.PREFER_RGB_565) //降低显存占用，提升性能
            .skipMemoryCache(true);

    /**
     * cache
     */
    RequestOptions options565Cache = new RequestOptions()
            .format(DecodeFormat.PREFER_RGB_565); //降低显存占用，提升性能


    /**
     * centerCrop，cache 填充满不变形
     */
    RequestOptions options565_center = new RequestOptions()
            .format(DecodeFormat.PREFER_RGB_565) //降低显存占用，提升性能
            .centerCrop();     //指定图片的缩放类型为centerCrop （等比例缩放图片，宽或高等于ImageView，然后截取中间的显示） 以某一边填满ImageView为准 另一边超出截取 只能显示图片的中间部分

    /*
     * rounded
     */
    RequestOptions options_rounded_8dp = new RequestOptions()
            .format(DecodeFormat.PREFER_RGB_565)
            .transforms(
                    new CenterCrop(),
                    new RoundedCorners(SizeUtils.dp2px(8))
            );

    /*
     * rounded_8888
     */
    RequestOptions options_rounded_8dp_8888 = new RequestOptions()
            .format(DecodeFormat.PREFER_ARGB_8888)
            .transforms(
                    new CenterCrop(),
                    new RoundedCorners(SizeUtils.dp2px(8))
            );

    /*
     * rounded
     */
    RequestOptions options_rounded_12dp = new RequestOptions()
            .format(DecodeFormat.PREFER_RGB_565)
            .transforms(
                    new CenterCrop(),
                    new RoundedCorners(SizeUtils.dp2px(12))
            );

    /*
     * rounded
     */
    RequestOptions options_rounded_8dp_fit = new RequestOptions()
            .format(DecodeFormat.PREFER_RGB_565)//不占透明通道 节省内存
            .transforms(
                    new FitCenter(),
                    new RoundedCorners(SizeUtils.dp2px(8))
            );

    /*
     * rounded_8888 fit
     */
    RequestOptions options_rounded_8dp_fit_8888 = new RequestOptions()
            .format(DecodeFormat.PREFER_ARGB_8888)
            .transforms(
                    new FitCenter(),
                    new RoundedCorners(SizeUtils.dp2px(8))
            );


    /*
     * rounded
     */
    RequestOptions options_rounded_4dp_fit = new RequestOptions()
            .format(DecodeFormat.PREFER_RGB_565)//不占透明通道 节省内存
            .transforms(
                    new FitCenter(),
                    new RoundedCorners(SizeUtils.dp2px(4))
            );

    /*
     * rounded 跳过缓存
     */
    RequestOptions options_rounded_8dp_skip = new RequestOptions()
            .format(DecodeFormat.PREFER_RGB_565)
            .skipMemoryCache(true)
            .transforms(
                    new CenterCrop(),
                    new RoundedCorners(SizeUtils.dp2px(8))
            );

}
