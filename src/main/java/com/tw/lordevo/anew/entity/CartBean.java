/*
 * Models a shopping-cart result: a success code and a length, a list of per-company DatasDTO
 * groups that each hold ProductsDTO line items, a separate oa_data list of ProductsDTO outside any
 * company group, and a list of TuijianProductBean items with its tuijian_url. ProductsDTO mixes
 * values filled from outside with three booleans that have setters (isSelect, isShowBgGray,
 * isAlwaysBgGray), and other code can change these after the data is loaded. Its nested
 * FullReductionPolicyListDTO, GiftProductsDTO and AddPropertiesDTO hold the per-item lists. Each
 * class implements Serializable so the whole tree can pass through Java serialization.
 */
package com.tw.lordevo.anew.entity;

import java.io.Serializable;
import java.util.List;

public class CartBean implements Serializable {
    /**
     * success is an int, not a boolean, and nothing here maps its values. Callers compare the
     * number themselves, and a missing value reads as 0.
     */
    private int success;
    /**
     * length is stored on its own and is never derived from or checked against any list size. If
     * only one of them is updated, the two can disagree.
     */
    private int length;
    private String tuijian_url;
    private List<DatasDTO> datas;
    private List<TuijianProductBean> tuijian_product;
    /**
     * oa_data reuses the ProductsDTO type but has a getter and no setter, unlike datas. Its
     * contents can only be replaced by something that writes the field directly.
     */
    private List<DatasDTO.ProductsDTO> oa_data;

    public List<DatasDTO.ProductsDTO> getOa_data() {
        return oa_data;
    }

    public String getTuijian_url() {
        return tuijian_url;
    }

    public void setTuijian_url(String tuijian_url) {
        this.tuijian_url = tuijian_url;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public List<TuijianProductBean> getTuijian_product() {
        return tuijian_product;
    }

    public void setTuijian_product(List<TuijianProductBean> tuijian_product) {
        this.tuijian_product = tuijian_product;
    }

    public List<DatasDTO> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasDTO> datas) {
        this.datas = datas;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    /**
     * One company group. company_info_id is an int here, while BasicGoodsInfoBean keeps it as a
     * String, so matching a cart group to a goods record needs a conversion such as String.valueOf
     * or Integer.parseInt.
     */
    public static class DatasDTO implements Serializable {
        private int company_info_id;
        private String company_info_name;
        private String company_info_code;
        /**
         * Nothing initialises products, so a group that arrives without items may hold null
         * instead of an empty list.
         */
        private List<ProductsDTO> products;

        public int getCompany_info_id() {
            return company_info_id;
        }

        public void setCompany_info_id(int company_info_id) {
            this.company_info_id = company_info_id;
        }

        public String getCompany_info_name() {
            return company_info_name;
        }

        public void setCompany_info_name(String company_info_name) {
            this.company_info_name = company_info_name;
        }

        public String getCompany_info_code() {
            return company_info_code;
        }

        public void setCompany_info_code(String company_info_code) {
            this.company_info_code = company_info_code;
        }

        public List<ProductsDTO> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsDTO> products) {
            this.products = products;
        }

        /**
         * One cart line item. The money values (subtotal, price, the discounts, oa_price,
         * staff_price) are strings, so any sum across items must parse them first and handle null
         * or non-numeric text. For example, new BigDecimal("12.50") gives 12.50, while new
         * BigDecimal(null) throws NullPointerException.
         */
        public static class ProductsDTO implements Serializable {
            private String cart_id;
            private int delivery_type;
            private List<AddPropertiesDTO> add_properties;
            private String start_date;
            private String subtotal;
            /**
             * This flag defaults to false, so a freshly created item counts as unselected until
             * setSelect(true) is called.
             */
            private boolean isSelect;
            private String partner_discount;
            private String member_discount;
            private int self_support;
            private String price;
            private List<GiftProductsDTO> gift_products;
            private String model;
            private String image;
            private String fullname;
            /**
             * quantity is an int while price and subtotal are strings. Nothing here keeps subtotal
             * in step with quantity: setQuantity stores only the number.
             */
            private int quantity;
            private String productid;
            private String itemid;
            private String end_date;
            private int is_full_reduction;
            /**
             * expire is a long with both a setter and a getter, so values beyond the int range
             * fit. No unit or range is enforced.
             */
            private long expire;
            private List<FullReductionPolicyListDTO> full_reduction_policy_list;
            private String id;
            /**
             * isShowBgGray and isAlwaysBgGray are separate flags, and setting one never changes
             * the other.
             */
            private boolean isShowBgGray;
            private String channel;
            private String channel_zh;
            private String oa_id;
            private String oa_price;
            private String staff_price;
            private String sn;
            private String order_product_type;
            private String share_member_id;
            private String share_id;
            private String day;
            private String process_number;
            private boolean isAlwaysBgGray;

            /**
             * These accessors follow the JavaBeans boolean pattern: the getter keeps the "is"
             * prefix and the setter drops it. The bean property is therefore alwaysBgGray, just as
             * isSelect and setSelect form the property select.
             */
            public boolean isAlwaysBgGray() {
                return isAlwaysBgGray;
            }

            public void setAlwaysBgGray(boolean alwaysBgGray) {
                isAlwaysBgGray = alwaysBgGray;
            }

            /**
             * There is no validation, so zero or negative expire values are stored as given.
             */
            public void setExpire(long expire) {
                this.expire = expire;
            }

            public long getExpire() {
                return expire;
            }

            /**
             * oa_id, process_number, oa_price, staff_price, the share ids and the channel fields
             * have getters but no setters. Only whatever fills the private fields can set them.
             */
            public String getOa_id() {
                return oa_id;
            }

            public String getProcess_number() {
                return process_number;
            }

            public String getOa_price() {
                return oa_price;
            }

            public String getStaff_price() {
                return staff_price;
            }

            public boolean isShowBgGray() {
                return isShowBgGray;
            }

            public void setShowBgGray(boolean showBgGray) {
                isShowBgGray = showBgGray;
            }

            public String getShare_member_id() {
                return share_member_id;
            }

            public String getShare_id() {
                return share_id;
            }

            public String getChannel() {
                return channel;
            }

            public String getChannel_zh() {
                return channel_zh;
            }

            public String getEnd_date() {
                return end_date;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }

            /**
             * Returns the stored list, which may be null, so callers must null-check it.
             */
            public List<FullReductionPolicyListDTO> getFull_reduction_policy_list() {
                return full_reduction_policy_list;
            }

            public void setFull_reduction_policy_list(List<FullReductionPolicyListDTO> full_reduction_policy_list) {
                this.full_reduction_policy_list = full_reduction_policy_list;
            }

            public String getCart_id() {
                return cart_id;
            }

            public void setCart_id(String cart_id) {
                this.cart_id = cart_id;
            }

            public int getDelivery_type() {
                return delivery_type;
            }

            public void setDelivery_type(int delivery_type) {
                this.delivery_type = delivery_type;
            }

            public List<AddPropertiesDTO> getAdd_properties() {
                return add_properties;
            }

            public void setAdd_properties(List<AddPropertiesDTO> add_properties) {
                this.add_properties = add_properties;
            }

            public String getStart_date() {
                return start_date;
            }

            public void setStart_date(String start_date) {
                this.start_date = start_date;
            }

            public String getSubtotal() {
                return subtotal;
            }

            public void setSubtotal(String subtotal) {
                this.subtotal = subtotal;
            }


            /**
             * Callers read this to tell which items are picked. The value lives only in this
             * object, so a new instance built from fresh data starts at false again.
             */
            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public String getProductid() {
                return productid;
            }

            public void setProductid(String productid) {
                this.productid = productid;
            }

            public String getPartner_discount() {
                return partner_discount;
            }

            public void setPartner_discount(String partner_discount) {
                this.partner_discount = partner_discount;
            }

            public String getItemid() {
                return itemid;
            }

            public void setItemid(String itemid) {
                this.itemid = itemid;
            }

            public String getMember_discount() {
                return member_discount;
            }

            public void setMember_discount(String member_discount) {
                this.member_discount = member_discount;
            }

            public int getSelf_support() {
                return self_support;
            }

            public void setSelf_support(int self_support) {
                this.self_support = self_support;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public List<GiftProductsDTO> getGift_products() {
                return gift_products;
            }

            public void setGift_products(List<GiftProductsDTO> gift_products) {
                this.gift_products = gift_products;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public int getQuantity() {
                return quantity;
            }

            /**
             * Stores the number only. It does not reject zero or negative values and does not
             * touch subtotal.
             */
            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public int getIs_full_reduction() {
                return is_full_reduction;
            }

            public void setIs_full_reduction(int is_full_reduction) {
                this.is_full_reduction = is_full_reduction;
            }

            public String getFullname() {
                return fullname;
            }

            public void setFullname(String fullname) {
                this.fullname = fullname;
            }

            /**
             * A per-item policy entry. Unlike the same-named class in BasicGoodsInfoBean, it
             * stores the activity id as an int and adds amount and orders fields, all ints that
             * default to 0.
             */
            public static class FullReductionPolicyListDTO implements Serializable {
                private int full_reduction_activity_id;
                /**
                 * The amounts are ints, so they hold whole numbers only and a fractional value
                 * cannot be represented here.
                 */
                private int parteka_amount;
                private int discount_amount;
                private String memo;
                private int orders;

                public int getFull_reduction_activity_id() {
                    return full_reduction_activity_id;
                }

                public void setFull_reduction_activity_id(int full_reduction_activity_id) {
                    this.full_reduction_activity_id = full_reduction_activity_id;
                }

                public int getParteka_amount() {
                    return parteka_amount;
                }

                public void setParteka_amount(int parteka_amount) {
                    this.parteka_amount = parteka_amount;
                }

                public int getDiscount_amount() {
                    return discount_amount;
                }

                public void setDiscount_amount(int discount_amount) {
                    this.discount_amount = discount_amount;
                }

                public String getMemo() {
                    return memo;
                }

                public void setMemo(String memo) {
                    this.memo = memo;
                }

                public int getOrders() {
                    return orders;
                }

                public void setOrders(int orders) {
                    this.orders = orders;
                }
            }

            /**
             * A gift entry on a cart item. g_qty is a String and must be parsed before use as a
             * count. It has the same fields as GoodsGiftBean except g_price and g_xiangqin, but it
             * is a separate type, so one cannot be passed where the other is expected.
             */
            public static class GiftProductsDTO implements Serializable {
                private String g_id;
                private String g_qty;
                private String g_name;
                private String g_image;
                private String g_introduction;

                public String getG_id() {
                    return g_id;
                }

                public void setG_id(String g_id) {
                    this.g_id = g_id;
                }

                public String getG_image() {
                    return g_image;
                }

                public void setG_image(String g_image) {
                    this.g_image = g_image;
                }

                public String getG_introduction() {
                    return g_introduction;
                }

                public void setG_introduction(String g_introduction) {
                    this.g_introduction = g_introduction;
                }

                public String getG_name() {
                    return g_name;
                }

                public void setG_name(String g_name) {
                    this.g_name = g_name;
                }

                public String getG_qty() {
                    return g_qty;
                }

                public void setG_qty(String g_qty) {
                    this.g_qty = g_qty;
                }
            }

            /**
             * Each entry wraps a single string, so an item's properties are a list of these
             * wrappers, each read with getAdd_propertity().
             */
            public static class AddPropertiesDTO implements Serializable {
                private String add_propertity;

                public String getAdd_propertity() {
                    return add_propertity;
                }

                public void setAdd_propertity(String add_propertity) {
                    this.add_propertity = add_propertity;
                }
            }
        }
    }
}
