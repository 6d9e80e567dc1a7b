/*
 * Holds a product detail view: prices as strings (price, member_price, honor_price), video and URL
 * fields, sales, like and follow counts, a cover image plus image_list, a maidian_list, and a list
 * of ReviewsDTO with their own images. The class and every nested type implement Serializable,
 * which Java serialization needs for each object reached from the fields. Getters return stored
 * values and list references unchanged.
 */
package com.tw.lordevo.anew.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so any field change alters the JVM-computed one and breaks
 * reading earlier serialized instances.
 */
public class ProductBean implements Serializable {

    private String video_url;
    private String price;
    private String member_price;
    /**
     * reviewsize is a stored int, not the size of the reviews list, so the two can differ.
     */
    private int reviewsize;
    private String videoDetail;
    private String videoDetailCover;
    /**
     * Flag types are mixed. is_temai and delivery_type are ints that read 0 when unset, while
     * is_follow is a String that reads null.
     */
    private int is_temai;
    private List<ReviewsDTO> reviews;
    private List<MaidianListDTO> maidian_list;
    private String model;
    /**
     * The field and getProuct_url share this spelling, which forms the property name anything
     * reading by name sees.
     */
    private String prouct_url;
    private String id;
    private String pro_sto_id;
    private String image;
    private String seo_title;
    private String sale_num;
    private String like_count;
    private String is_follow;
    private String follow_count;
    private String applause_rate;
    private int delivery_type;
    private String fullname;
    private String honor_price;
    private List<GoodsImageBean> image_list;
    private List<?> review_tags;

    public List<GoodsImageBean> getImage_list() {
        return image_list;
    }

    public String getMember_price() {
        return member_price;
    }

    public int getReviewsize() {
        return reviewsize;
    }

    public String getVideoDetail() {
        return videoDetail;
    }

    public String getVideo_url() {
        return video_url;
    }

    public List<ReviewsDTO> getReviews() {
        return reviews;
    }

    public String getPrice() {
        return price;
    }

    public int getDelivery_type() {
        return delivery_type;
    }

    public int getIs_temai() {
        return is_temai;
    }

    public String getModel() {
        return model;
    }

    public String getId() {
        return id;
    }

    public String getApplause_rate() {
        return applause_rate;
    }

    public String getPro_sto_id() {
        return pro_sto_id;
    }

    public String getImage() {
        return image;
    }

    public String getLike_count() {
        return like_count;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public String getSale_num() {
        return sale_num;
    }

    public String getVideoDetailCover() {
        return videoDetailCover;
    }

    public String getSeo_title() {
        return seo_title;
    }

    public List<MaidianListDTO> getMaidian_list() {
        return maidian_list;
    }

    public String getFollow_count() {
        return follow_count;
    }

    public String getHonor_price() {
        return honor_price;
    }

    public String getFullname() {
        return fullname;
    }

    public String getProuct_url() {
        return prouct_url;
    }

    public static class MaidianListDTO implements Serializable {

        private String maidian;

        public String getMaidian() {
            return maidian;
        }
    }

    /**
     * One review entry: member name, date, int score, image name, video URL, text and a list of
     * ReviewImagesDTO. score reads 0 when unset.
     */
    public static class ReviewsDTO implements Serializable {

        private String membername;
        private String date;
        private int score;
        private String image_name;
        private String video_url;
        private String content;
        private Object xiaohui_review;
        private List<ReviewImagesDTO> review_images;

        public String getDate() {
            return date;
        }

        public List<ReviewImagesDTO> getReview_images() {
            return review_images;
        }

        public int getScore() {
            return score;
        }

        public String getImage_name() {
            return image_name;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getContent() {
            return content;
        }

        public String getMembername() {
            return membername;
        }

        /**
         * One review image keyed by review_id. It is declared inside ReviewsDTO, so it is a
         * separate type from the ReviewImagesBean that ReviewsDTOBean and OrderCenterBean use.
         */
        public static class ReviewImagesDTO implements Serializable {

            private String review_id;
            private String image_name;
            private String url;

            public String getReview_id() {
                return review_id;
            }

            public String getImage_name() {
                return image_name;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
