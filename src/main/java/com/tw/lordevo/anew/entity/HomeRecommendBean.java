/*
 * Holds recommendation data: two lists of TuijianProductBean, a bottom banner list that reuses
 * HomeNewBean.IndexBannerTopDTO, and a BaokuanMapDTO with its own titles, count, URL and product
 * list. All fields are read through getters only. The nested types are static, so each can be
 * created without an outer instance.
 */
package com.tw.lordevo.anew.entity;

import java.util.List;

public class HomeRecommendBean {

    private BaokuanMapDTO baokuan_map;
    private List<TuijianProductBean> index_tuijian1;
    /**
     * Reusing HomeNewBean.IndexBannerTopDTO gives the bottom banners the same field set as the top
     * and medium banners, so a change to that type affects all three lists.
     */
    private List<HomeNewBean.IndexBannerTopDTO> index_banner_bottom;
    private List<TuijianProductBean> index_tuijian2;

    public List<TuijianProductBean> getIndex_tuijian1() {
        return index_tuijian1;
    }

    public BaokuanMapDTO getBaokuan_map() {
        return baokuan_map;
    }

    public List<TuijianProductBean> getIndex_tuijian2() {
        return index_tuijian2;
    }

    public List<HomeNewBean.IndexBannerTopDTO> getIndex_banner_bottom() {
        return index_banner_bottom;
    }

    /**
     * Groups act_top_count and index_baokuan_url with a main title, a sub title, and the
     * index_baokuan product list.
     */
    public static class BaokuanMapDTO {

        /**
         * act_top_count is a String, not an int, so callers must parse it before any numeric use
         * and handle null or empty text.
         */
        private String act_top_count;
        private String index_baokuan_url;
        private String sub_title;
        private String main_title;
        private List<IndexBaokuanDTO> index_baokuan;

        public String getAct_top_count() {
            return act_top_count;
        }

        public String getIndex_baokuan_url() {
            return index_baokuan_url;
        }

        public String getSub_title() {
            return sub_title;
        }

        public List<IndexBaokuanDTO> getIndex_baokuan() {
            return index_baokuan;
        }

        public String getMain_title() {
            return main_title;
        }

        /**
         * Holds one product: id, name, image, prices and SEO text as strings, plus the member
         * coupons attached to it.
         */
        public static class IndexBaokuanDTO {

            private String id;
            private String name;
            private String image;
            /**
             * price, marketprice and post_coupon_price are separate strings. Nothing here derives
             * one from another, so each holds only what was stored in it.
             */
            private String price;
            private String marketprice;
            private String seo_title;
            private String seo_description;
            private String post_coupon_price;
            /**
             * Uses the same MemberCouponBean element type as GoodsInfoBean.member_coupons, so
             * coupon handling can be shared between the two.
             */
            private List<MemberCouponBean> member_coupons;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getPrice() {
                return price;
            }

            public String getMarketprice() {
                return marketprice;
            }

            public String getSeo_title() {
                return seo_title;
            }

            public String getSeo_description() {
                return seo_description;
            }

            public String getPost_coupon_price() {
                return post_coupon_price;
            }

            public List<MemberCouponBean> getMember_coupons() {
                return member_coupons;
            }
        }
    }


}
