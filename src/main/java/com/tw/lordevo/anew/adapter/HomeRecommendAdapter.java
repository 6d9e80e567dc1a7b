/*
 * Binds a mixed recommendation list where each item's myType picks one of three panels in the same
 * row layout. Type 1 is a paged banner of products from the item's baokuan map, with a name and
 * price area that follows the current page. Type 2 is a single image with main and sub titles, and
 * anything else is a product card. Each branch makes its own panel visible and hides the other
 * two, so a recycled row shows only one panel. The banner observes the LifecycleOwner given to the
 * constructor, and taps open WebApplyActivity or ShowGoodsActivity with ids and flags in a Bundle.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.HomeNewBean;
import com.tw.lordevo.anew.entity.HomeRecommendBean;
import com.tw.lordevo.anew.entity.TuijianProductBean;
import com.tw.lordevo.anew.utils.MyMathUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.config.ImageLoaderConfig;
import com.tw.lordevo.ui.ShowGoodsActivity;
import com.tw.lordevo.ui.WebApplyActivity;
import com.tw.lordevo.utils.CountNumUtilKt;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页N件推荐
 */
public class HomeRecommendAdapter extends BaseQuickAdapter<TuijianProductBean, BaseViewHolder> {

    private Context context;
    private LifecycleOwner lifecycleOwner;

    public HomeRecommendAdapter(Context context, LifecycleOwner lifecycleOwner, List<TuijianProductBean> data) {
        super(R.layout.adapter_home_recommend, data);
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    protected void convert(BaseViewHolder helper, TuijianProductBean item) {
        // Type 1 is the baokuan panel, and all of its data comes from the item's baokuan map. With
        // no map, or no entries that have an image, only the panel, the strike-through and the tap
        // handler are set.
        if (item.getMyType() == 1) {
            helper.setVisible(R.id.llOne, true)
                    .setGone(R.id.llActive, false)
                    .setGone(R.id.llDefault, false);

            TextView tvOldPrice = helper.getView(R.id.tvOldPriceOne);
            // setFlags replaces the paint flags with anti-aliasing plus strike-through, so the old
            // price is drawn crossed out.
            tvOldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

            HomeRecommendBean.BaokuanMapDTO baokuan_map = item.getBaokuan_map();

            // The listener is reassigned on each bind so it reads the current item's map. A null
            // map or an empty index_baokuan_url makes the tap do nothing; otherwise the URL goes
            // to WebApplyActivity under "cpc_data".
            helper.getView(R.id.llGo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (baokuan_map == null) {
                        return;
                    }
                    String index_baokuan_url = baokuan_map.getIndex_baokuan_url();
                    if (MyStringUtils.isNotEmpty(index_baokuan_url)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("cpc_data", index_baokuan_url);
                        ActivityUtils.startActivity(bundle, WebApplyActivity.class);
                    }
                }
            });


            if (baokuan_map != null) {

                helper.setText(R.id.tvTitleOne, baokuan_map.getMain_title())
                        .setText(R.id.tvSubOne, baokuan_map.getSub_title());

                List<HomeRecommendBean.BaokuanMapDTO.IndexBaokuanDTO> index_baokuan = baokuan_map.getIndex_baokuan();


                // Entries without an image are skipped, and both lists are filled in step so a
                // page index finds the same entry in each. With four entries where the second has
                // no image, there are three pages and page 1 holds the third entry.
                if (index_baokuan != null && index_baokuan.size() > 0) {
                    List<String> bannerList = new ArrayList<>();
                    List<HomeRecommendBean.BaokuanMapDTO.IndexBaokuanDTO> bannerDtoList = new ArrayList<>();

                    for (HomeRecommendBean.BaokuanMapDTO.IndexBaokuanDTO indexBaokuanDTO : index_baokuan) {
                        if (MyStringUtils.isNotEmpty(indexBaokuanDTO.getImage())) {
                            bannerList.add(indexBaokuanDTO.getImage());
                            bannerDtoList.add(indexBaokuanDTO);
                        }
                    }

                    if (bannerList.size() > 0) {

                        // The tag defaults to the page count, for example "TOP3" for three pages,
                        // and a non-empty act_top_count replaces that number.
                        String tTopTxt = "TOP" + bannerList.size();
                        if (MyStringUtils.isNotEmpty(baokuan_map.getAct_top_count())) {
                            tTopTxt = "TOP" + baokuan_map.getAct_top_count();
                        }

                        helper.setText(R.id.tvPos, 1 + "/" + bannerList.size())
                                .setText(R.id.tvTopTxt, tTopTxt);


                        // The first page is filled in right away so the name and prices are right
                        // before any scroll event arrives.
                        HomeRecommendBean.BaokuanMapDTO.IndexBaokuanDTO firstDto = bannerDtoList.get(0);
                        if (firstDto != null) {

                            // The shown price is the post-coupon price, falling back to the list
                            // price when it is empty; the struck-out price is always the list
                            // price.
                            String index_price = firstDto.getPost_coupon_price();

                            if (MyStringUtils.isEmpty(index_price)) {
                                index_price = firstDto.getPrice();
                            }

                            helper.setText(R.id.tvNameOne, firstDto.getName())
                                    .setText(R.id.tvPriceOne, MyMathUtils.subZero(index_price))
                                    .setText(R.id.tvOldPriceOne, "¥" + MyMathUtils.subZero(firstDto.getPrice()));


                            // When bigCompareTo at scale 2 returns 0 for the two prices, the
                            // struck-out price is hidden, so it only appears when the shown price
                            // differs.
                            if (MyMathUtils.bigCompareTo(index_price, firstDto.getPrice(), 2) == 0) {
                                tvOldPrice.setVisibility(View.GONE);
                            } else {
                                tvOldPrice.setVisibility(View.VISIBLE);
                            }
                        }


                        Banner oneBanner = helper.getView(R.id.oneBanner);
                        CircleIndicator indicator = helper.getView(R.id.indicator);


                        // A new banner adapter and listener set are attached on each bind, so
                        // every callback below works on this item's lists and this holder's views.
                        oneBanner.setAdapter(new BannerImageAdapter<String>(bannerList) {
                            @Override
                            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                                Glide.with(context).load(data).apply(ImageLoaderConfig.options_rounded_8dp_8888).into(holder.imageView);
                            }
                        }).addBannerLifecycleObserver(lifecycleOwner).setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(Object data, int position) {
                                // The click position indexes bannerDtoList, which shares the
                                // filtered order of bannerList. An entry with an empty id opens
                                // nothing; otherwise ShowGoodsActivity opens with status 1 and
                                // is_common 1.
                                HomeRecommendBean.BaokuanMapDTO.IndexBaokuanDTO indexBaokuanDTO = bannerDtoList.get(position);


                                if (MyStringUtils.isNotEmpty(indexBaokuanDTO.getId())) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("productid", indexBaokuanDTO.getId());
                                    bundle.putInt("status", 1);
                                    bundle.putInt("is_common", 1);
                                    ShowGoodsActivity.open(context, bundle);
                                }
                            }
                        }).addOnPageChangeListener(new OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                // The position label, name and prices are refreshed while
                                // scrolling, not on page selection. The size check keeps position
                                // inside the entries shown in the banner.
                                if (bannerDtoList.size() > position) {
                                    // For example, page index 2 of three pages shows "3/3".
                                    helper.setText(R.id.tvPos, (position + 1) + "/" + bannerList.size());
                                    HomeRecommendBean.BaokuanMapDTO.IndexBaokuanDTO indexBaokuanDTO = bannerDtoList.get(position);

                                    if (indexBaokuanDTO != null) {
                                        // This uses the same price fallback and old price rule as
                                        // the first page fill above; a change to one must be made
                                        // to both.
                                        String index_price = indexBaokuanDTO.getPost_coupon_price();
                                        if (MyStringUtils.isEmpty(index_price)) {
                                            index_price = indexBaokuanDTO.getPrice();
                                        }

                                        helper.setText(R.id.tvNameOne, indexBaokuanDTO.getName())
                                                .setText(R.id.tvPriceOne, MyMathUtils.subZero(index_price))
                                                .setText(R.id.tvOldPriceOne, "¥" + MyMathUtils.subZero(indexBaokuanDTO.getPrice()));

                                        if (MyMathUtils.bigCompareTo(index_price, indexBaokuanDTO.getPrice(), 2) == 0) {
                                            tvOldPrice.setVisibility(View.GONE);
                                        } else {
                                            tvOldPrice.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onPageSelected(int position) {

                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        }).setIndicator(indicator, false)
                                .setIndicatorNormalColorRes(R.color.bg_gray_d6)
                                .setIndicatorSelectedColorRes(R.color.bg_yellow_c2)
                                .setIndicatorWidth(15, 15);
                    }
                }
            }


        } else if (item.getMyType() == 2) {
            // Type 2 uses the bottom banner DTO carried on the item.
            helper.setVisible(R.id.llActive, true)
                    .setGone(R.id.llOne, false)
                    .setGone(R.id.llDefault, false);

            HomeNewBean.IndexBannerTopDTO indexBannerBottomDTO = item.getIndexBannerBottomDTO();
            // The titles and image are only touched when the DTO is present.
            if (indexBannerBottomDTO != null) {
                if (MyStringUtils.isNotEmpty(indexBannerBottomDTO.getPath())) {
                    Glide.with(mContext).load(indexBannerBottomDTO.getPath())
                            .apply(ImageLoaderConfig.options_rounded_8dp_fit_8888)
                            .into((ImageView) helper.getView(R.id.ivImageActive));
                } else {
                    // Clearing the view when there is no path keeps a recycled row from showing
                    // the image of its previous item.
                    Glide.with(mContext).clear((ImageView) helper.getView(R.id.ivImageActive));
                }

                helper.setText(R.id.tvTitle, indexBannerBottomDTO.getMain_title()).setText(R.id.tvSub, indexBannerBottomDTO.getSub_title());
            }


        } else {
            helper.setVisible(R.id.llDefault, true)
                    .setGone(R.id.llOne, false)
                    .setGone(R.id.llActive, false);


            // The default card always loads the item image; the full-reduction and gift tags below
            // show only for a value of 1.
            Glide.with(mContext).load(item.getImage()).apply(ImageLoaderConfig.options_rounded_8dp_8888).into((ImageView) helper.getView(R.id.ivImage));

            //是否满减
            if (item.getIs_full_reduction() == 1) {
                helper.setVisible(R.id.tvFull, true);
            } else {
                helper.setGone(R.id.tvFull, false);
            }

            //是否赠品
            if (item.getIs_gift() == 1) {
                helper.setVisible(R.id.tvGift, true);
            } else {
                helper.setGone(R.id.tvGift, false);
            }


            String name = item.getName(); //名称 分为两行
            String name1 = item.getName();
            String name2 = "";
            // Names over ten characters are split after the tenth, so a 14-character name gives 10
            // characters on the first line and 4 on the second. Shorter names fill line one and
            // leave line two empty.
            if (name.length() > 10) {
                name1 = name.substring(0, 10);
                name2 = name.substring(10);
            }


            String paramExt = "";
            List<TuijianProductBean.AddPropertiesDTO> add_properties = item.getAdd_properties();
            if (add_properties != null && add_properties.size() > 0) {

                // Properties are joined with "  |  ", so A, B and C give "A  |  B  |  C". While
                // the joined text is still empty, the next value is taken without a separator.
                for (TuijianProductBean.AddPropertiesDTO aDto : add_properties) {
                    if (paramExt.equals("")) {
                        paramExt = aDto.getAdd_propertity();
                    } else {
                        paramExt += "  |  " + aDto.getAdd_propertity();
                    }
                }
            }

            // The property line is shown only when the joined text is not empty.
            if (MyStringUtils.isNotEmpty(paramExt)) {
                helper.setVisible(R.id.tvParam, true);
            } else {
                helper.setGone(R.id.tvParam, false);
            }


            TextView tvOldPrice = helper.getView(R.id.tvOldPrice);
            tvOldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);


            //库存
            String store = item.getQuantity() + "";
            // The quantity is turned into a string and compared to "0" at scale 0. A result above
            // zero hides the no-stock tag; zero or less shows it.
            if (MyMathUtils.bigCompareTo(store, "0", 0) > 0) { //有库存
                helper.setGone(R.id.tvNoKu, false);
            } else { //无库存
                helper.setVisible(R.id.tvNoKu, true);
            }

            //销量
            String saleNum = CountNumUtilKt.countLikeNum(item.getSale_num());
            // The list price is org_price, else price, else "0".
            String org_price = "0";
            if (MyStringUtils.isNotEmpty(item.getOrg_price())) {
                org_price = item.getOrg_price();
            } else {
                if (MyStringUtils.isNotEmpty(item.getPrice())) {
                    org_price = item.getPrice();
                }
            }
            // The post-coupon price starts as the non-empty value or "0". If isNotNullOrZero
            // rejects it, the item's price takes its place, so a "0" coupon price shows the plain
            // price.
            String post_coupon_price = "0";
            if (MyStringUtils.isNotEmpty(item.getPost_coupon_price())) {
                post_coupon_price = item.getPost_coupon_price();
            }


            if (MyMathUtils.isNotNullOrZero(post_coupon_price) == false) {
                post_coupon_price = item.getPrice();
            }

            // One comparison drives both the reduction tag and the struck-out price: a result of 0
            // hides both, and any other result shows both.
            if (MyMathUtils.bigCompareTo(org_price, post_coupon_price, 2) == 0) {
                helper.setGone(R.id.tvLiJian, false);
            } else {
                helper.setVisible(R.id.tvLiJian, true);
            }

            if (MyMathUtils.bigCompareTo(org_price, post_coupon_price, 2) == 0) {
                tvOldPrice.setVisibility(View.GONE);
            } else {
                tvOldPrice.setVisibility(View.VISIBLE);
            }


            // All card texts are set last; the sales count is formatted by countLikeNum and
            // wrapped into the sold-count label.
            helper.setText(R.id.tvName1, name1)
                    .setText(R.id.tvName2, name2)
                    .setText(R.id.tvPrice, MyMathUtils.subZero(post_coupon_price))
                    .setText(R.id.tvOldPrice, "¥" + MyMathUtils.subZero(org_price))
                    .setText(R.id.tvParam, paramExt)
                    .setText(R.id.tvModel, item.getModel())
                    .setText(R.id.tvNum, "全网已售" + saleNum + "件");
        }
    }
}
