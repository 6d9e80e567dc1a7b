/*
 * Holds one address record that mirrors, field for field, the JSON object described above. Every
 * value is read through a getter. The default flag is the only one a caller can change, through
 * setIsdefault.
 */
package com.tw.lordevo.anew.entity;

//{"id":37,     type 1收货人地址2寄件人地址
//        "type":5,
//        "phone":"12345678",
//        "province":"50",
//        "city":"2827",
//        "district":"24651",
//        "areaname":"河南省郑州市上街区 北京",
//        "areaid":"2010000,2011600,2011602", 行政区编码 店通的地址id
//        "isdefault":false,
//        "address":"详细地址", 详细地址包含 省市区 门牌号
//        "consignee":"张三",
//        "house_number":"xxxx号", 门牌号
//        "building":"xx号楼", 楼号
//        "support":1,----------------------1表示同城送，2次日送达，3隔日送达，0不支持配送
public class AddressBean {

    /**
     * Kept as a String even though the sample id is numeric.
     */
    private String id;
    private int type;
    private String phone;
    private String province;
    /**
     * Province, city and district are region codes held as strings, not names; areaname carries
     * the readable text.
     */
    private String city;
    private String district;
    private String areaname;
    /**
     * A comma-separated string of three codes, not a list.
     */
    private String areaid;
    private boolean isdefault;
    private String address;
    private String consignee;
    private String house_number;
    private String building;
    private int support;

    public int getSupport() {
        return support;
    }

    public String getHouse_number() {
        return house_number;
    }

    public String getBuilding() {
        return building;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getAddress() {
        return address;
    }

    public String getAreaname() {
        return areaname;
    }

    public String getCity() {
        return city;
    }

    public int getType() {
        return type;
    }

    public String getAreaid() {
        return areaid;
    }

    public String getProvince() {
        return province;
    }

    public String getPhone() {
        return phone;
    }

    public String getDistrict() {
        return district;
    }

    public String getId() {
        return id;
    }


    /**
     * Getter named from the boolean field isdefault by the "is" prefix convention, which gives the
     * doubled "IsIsdefault".
     */
    public boolean isIsdefault() {
        return isdefault;
    }

    public void setIsdefault(boolean isdefault) {
        this.isdefault = isdefault;
    }
}
