/*
 * Gathers home-page data in one object: top-level counts and strings, a category map, banner
 * lists, active blocks with their products, brand entries and keyword strings. One type,
 * IndexBannerTopDTO, serves both index_banner_top and index_banner_medium, and HomeRecommendBean
 * reuses it for its bottom banners. Every nested type is static, so each can be created on its
 * own, and IndexBannerTopDTO alone implements Serializable. IndexBrandDTO.isSelected is the only
 * field in this file with a setter; everything else is read through getters only.
 */
package com.tw.lordevo.anew.entity;

import java.io.Serializable;
import java.util.List;

public class HomeNewBean {
    /**
     * This getter sits above the field declarations but reads the web_title_type field declared
     * below; the order of members in a Java class does not affect access from methods.
     */
    public String getWeb_title_type() {
        return web_title_type;
    }

    /**
     * news_count and showRegular are ints, so each reads as 0 rather than null when never
     * assigned.
     */
    private int news_count;
    private String start_img;
    private CategoryMapDTO category_map;
    private List<IndexBannerTopDTO> index_banner_top;
    private List<IndexActiveDTO> index_active;
    private List<IndexBrandDTO> index_brand;
    private List<IndexBannerTopDTO> index_banner_medium;
    private List<String> key_words;
    /**
     * showRegular is the only camelCase field among the snake_case ones, and its getter
     * getShowRegular follows that spelling.
     */
    private int showRegular;
    private String web_title_type;

    public int getShowRegular() {
        return showRegular;
    }

    public List<IndexBannerTopDTO> getIndex_banner_top() {
        return index_banner_top;
    }

    public List<IndexActiveDTO> getIndex_active() {
        return index_active;
    }

    public int getNews_count() {
        return news_count;
    }

    public CategoryMapDTO getCategory_map() {
        return category_map;
    }

    public List<String> getKey_words() {
        return key_words;
    }

    public List<IndexBrandDTO> getIndex_brand() {
        return index_brand;
    }

    public List<IndexBannerTopDTO> getIndex_banner_medium() {
        return index_banner_medium;
    }

    public String getStart_img() {
        return start_img;
    }

    /**
     * Groups a channel name, a URL string, an int grade and a list of IndexCategoryDTO entries.
     */
    public static class CategoryMapDTO {

        private String channel_name;
        private String part_apl_url;
        private int grade;
        private List<IndexCategoryDTO> index_category;

        public String getChannel_name() {
            return channel_name;
        }

        public String getPart_apl_url() {
            return part_apl_url;
        }

        public List<IndexCategoryDTO> getIndex_category() {
            return index_category;
        }

        public int getGrade() {
            return grade;
        }

        /**
         * Nested two levels deep as a static class, so code outside refers to it as
         * HomeNewBean.CategoryMapDTO.IndexCategoryDTO.
         */
        public static class IndexCategoryDTO {

            private String p_cat_id;
            private String p_cat_name;
            private String p_cat_top_icon;

            public String getP_cat_id() {
                return p_cat_id;
            }

            public String getP_cat_name() {
                return p_cat_name;
            }

            public String getP_cat_top_icon() {
                return p_cat_top_icon;
            }
        }
    }

    /**
     * The one nested type here that implements Serializable. Its fields are all Strings or ints,
     * so nothing further is needed for it to pass through Java serialization, even inside
     * HomeRecommendBean's banner list.
     */
    public static class IndexBannerTopDTO implements Serializable {

        private String recommend_type;
        private String title;
        private String propaganda;
        private String ad_id;
        /**
         * company_info_id and click_type are the only int fields in this class; every other field
         * is a String. These two read as 0, not null, when unset.
         */
        private int company_info_id;
        private String thumbnail;
        private String seckill_id;
        private String type;
        private String content;
        private String desc;
        /**
         * title, main_title, sub_title and desc are separate fields. No getter here falls back to
         * another when one is null or empty.
         */
        private String main_title;
        private String image_name;
        private String url;
        private String share_member;
        /**
         * This web_title_type is independent of the field with the same name on HomeNewBean
         * itself; setting one does not affect the other.
         */
        private String web_title_type;
        private String page;
        private String scene;
        private String click_param;
        private int click_type;
        private String path;
        private String ad_image;
        private String action_name;
        private String sub_title;

        public String getAction_name() {
            return action_name;
        }

        public String getPage() {
            return page;
        }

        public String getScene() {
            return scene;
        }

        public String getWeb_title_type() {
            return web_title_type;
        }

        public String getShare_member() {
            return share_member;
        }

        public String getImage_name() {
            return image_name;
        }

        public String getAd_image() {
            return ad_image;
        }

        public String getRecommend_type() {
            return recommend_type;
        }

        public int getClick_type() {
            return click_type;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getPropaganda() {
            return propaganda;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }

        public String getPath() {
            return path;
        }

        public String getAd_id() {
            return ad_id;
        }

        public int getCompany_info_id() {
            return company_info_id;
        }

        public String getSeckill_id() {
            return seckill_id;
        }

        public String getClick_param() {
            return click_param;
        }

        public String getMain_title() {
            return main_title;
        }

        public String getDesc() {
            return desc;
        }
    }

    /**
     * Describes one active block: ids and names, start and end times kept as strings, a long
     * time_distance, display fields, and its list of products.
     */
    public static class IndexActiveDTO {

        private int active_type;
        private String seckill_id;
        private String active_id;
        private String active_name;
        private String start_time;
        private String end_time;
        /**
         * The field and its getter getTime_tilte share this spelling, so renaming either one
         * breaks every caller that uses the other name.
         */
        private String time_tilte;
        /**
         * time_distance is a long, unlike the time strings beside it, so it holds values beyond
         * the int range without overflow.
         */
        private long time_distance;
        private List<ProductsDTO> products;
        private String active_desc;
        private String active_img;
        private String active_url;
        /**
         * show_type and active_type are ints, and no code here maps them to meanings; callers
         * decide how each value is handled.
         */
        private int show_type;
        private String main_title;
        private String subtitle;
        private String thumbnail;

        public String getMain_title() {
            return main_title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getSeckill_id() {
            return seckill_id;
        }

        public List<ProductsDTO> getProducts() {
            return products;
        }

        public String getStart_time() {
            return start_time;
        }

        public int getShow_type() {
            return show_type;
        }

        public String getActive_img() {
            return active_img;
        }

        public String getActive_desc() {
            return active_desc;
        }

        public String getActive_id() {
            return active_id;
        }

        public int getActive_type() {
            return active_type;
        }

        public String getActive_name() {
            return active_name;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getTime_tilte() {
            return time_tilte;
        }

        public long getTime_distance() {
            return time_distance;
        }

        public String getActive_url() {
            return active_url;
        }

        /**
         * Holds one product in an active block. Its quantities and prices are strings, so
         * comparing seckill_qty, seckilled_qty and residue_qty, or active_price with price, needs
         * parsing first.
         */
        public static class ProductsDTO {

            private String product_id;
            private String active_price;
            private String seckill_qty;
            private String seckilled_qty;
            private String residue_qty;
            private String product_sn;
            private String product_model;
            private String product_name;
            private String product_image;
            private String price;
            /**
             * short_period is an int, and its getter isShort_period returns that int, even though
             * an is-prefix usually marks a boolean getter.
             */
            private int short_period;

            public int isShort_period() {
                return short_period;
            }

            public String getProduct_id() {
                return product_id;
            }

            public String getProduct_sn() {
                return product_sn;
            }

            public String getProduct_model() {
                return product_model;
            }

            public String getActive_price() {
                return active_price;
            }

            public String getSeckill_qty() {
                return seckill_qty;
            }

            public String getSeckilled_qty() {
                return seckilled_qty;
            }

            public String getResidue_qty() {
                return residue_qty;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getProduct_image() {
                return product_image;
            }

            public String getPrice() {
                return price;
            }
        }
    }

    /**
     * Describes one brand entry: logo, name and type strings, int brand and company ids, and a
     * selection flag.
     */
    public static class IndexBrandDTO {

        private String brand_logo;
        private String brand_name;
        private int brand_id;
        private int company_info_id;
        private String brand_type;
        /**
         * isSelected can be flipped through setSelected. Nothing here clears the flag on other
         * brands when one is set, so keeping a single selection is left to the caller.
         */
        private boolean isSelected;

        public int getCompany_info_id() {
            return company_info_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getBrand_logo() {
            return brand_logo;
        }

        public String getBrand_type() {
            return brand_type;
        }

        public int getBrand_id() {
            return brand_id;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
