/*
 * One goods line with id, name, model, image, price and dot_commission, all as strings. Its extra
 * properties come as a list of single-field AddPropertiesDTO objects.
 */
package com.tw.lordevo.anew.entity;

import java.util.List;

public class AfterSaleGoodsBean {

    private String dot_commission;
    private String image;
    private String price;
    private String name;
    private List<AddPropertiesDTO> add_properties;
    private String model;
    private String id;

    public String getDot_commission() {
        return dot_commission;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public List<AddPropertiesDTO> getAdd_properties() {
        return add_properties;
    }

    public String getModel() {
        return model;
    }

    public String getId() {
        return id;
    }

    /**
     * Each entry wraps one string, so reading the properties means mapping over getAdd_propertity.
     */
    public static class AddPropertiesDTO {
        private String add_propertity;

        public String getAdd_propertity() {
            return add_propertity;
        }
    }
}
