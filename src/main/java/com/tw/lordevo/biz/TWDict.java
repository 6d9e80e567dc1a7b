/*
 * Builds request descriptors for the shop server and lists of order-tab entries. Each request
 * factory creates a new TWBiz and sets only its Method path, plus Obj in three cases; callers fill
 * objData and pass the object on to be sent. The two list builders return fresh TWDataInfo lists
 * whose entries each hold a display name and an ischeck value of 0, in a fixed order.
 */
package com.tw.lordevo.biz;

import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so the class is used without creating an instance.
 */
public class TWDict {

    /*******获取充值支付方式配置********/
    public static TWBiz BalanceGetPayList() {
        // A new instance per call means objData set by one caller never leaks into another
        // request.
        TWBiz twBiz = new TWBiz();
        // Paths are stored as written, some with a leading slash and some without, as updatePWD
        // next shows.
        twBiz.Method = "/m/member/payment/recharge/payment_plugin_config.jhtml";
        // Obj and objData stay null here; only Method is set.
        return twBiz;
    }

    /*******修改密码********/
    public static TWBiz updatePWD() {
        TWBiz twBiz = new TWBiz();
        twBiz.Method = "m/member/password/update.jhtml";
        return twBiz;
    }

    /*******立即购买创建订单********/
    public static TWBiz nowbuy() {
        TWBiz twBiz = new TWBiz();
        twBiz.Method = "/m/member/order/now_sy_create.jhtml";
        return twBiz;
    }

    /*******立即购买添加商品列表********/
    public static TWBiz addShopplist() {
        TWBiz twBiz = new TWBiz();
        twBiz.Method = "/m/cart/sy_add.jhtml";
        return twBiz;
    }
    /*******立即购买订单信息********/
    public static TWBiz To_Car() {
        TWBiz twBiz = new TWBiz();
        twBiz.Method = "/m/member/order/now_sy_info.jhtml";
        return twBiz;
    }

    /*******获取产品全部评论********/
    public static TWBiz getallpl() {
        TWBiz twBiz = new TWBiz();
        twBiz.Method = "/m/review/item_review_list.jhtml";
        return twBiz;
    }

    /*******获取产品详细信息********/
    public static TWBiz shopparams() {
        TWBiz twBiz = new TWBiz();
        twBiz.Method = "/m/product/getInfo_Xiangxi.jhtml";
        return twBiz;
    }

    /*******获取产品参数********/
    public static TWBiz shopinfo() {
        TWBiz twBiz = new TWBiz();
        twBiz.Method = "/m/product/getInfo_Canshu.jhtml";
        return twBiz;
    }

    /*******获取所有的店铺地址********/
    public static TWBiz getShopByDistrict() {
        TWBiz twBiz = new TWBiz();
        twBiz.Method = "/m/area/areaStore.jhtml";
        return twBiz;
    }

    /*******获取定位城市********/
    public static TWBiz getlocation() {
        TWBiz twBiz = new TWBiz();
        twBiz.Method = "/m/area/select.jhtml";
        return twBiz;
    }

    /*******获取产品详情********/
    public static TWBiz getInfoProductDetail() {
        TWBiz twBiz = new TWBiz();
        twBiz.Method = "m/product/getInfo.jhtml";
        return twBiz;
    }

    /*******获取用户订单********/
    public static TWBiz getOrder() {
        TWBiz twBiz = new TWBiz();
        twBiz.Method = "m/member/order/getAll.jhtml";
        return twBiz;
    }

    /*******根据订单id和用户id获取订单详情********/
    public static TWBiz getOrderInfo() {
        TWBiz twBiz = new TWBiz();
        twBiz.Method = "m/member/order/getOrderInfo.jhtml";
        return twBiz;
    }

    /*******添加产品到收藏********/
    public static TWBiz addGuanZhu() {
        TWBiz twBiz = new TWBiz();
        twBiz.Method = "/m/member/favorite/add.jhtml";
        return twBiz;
    }

    /*******获取用户详情********/
    public static TWBiz getMyInfo() {
        TWBiz twBiz = new TWBiz();
        twBiz.Method = "m/login/index.jhtml";
        return twBiz;
    }

    /*******获取用户所有的地址列表********/
    public static TWBiz getDeliverList() {
        TWBiz twBiz = new TWBiz();
        twBiz.Method = "m/member/receiver/list.jhtml";
        return twBiz;
    }

    /*******添加新的收货地址，新地址********/
    public static TWBiz saveArea() {
        TWBiz twBiz = new TWBiz();
        twBiz.Method = "m/member/receiver/save.jhtml";
        // Obj holds the edit endpoint beside the save endpoint in Method, so one descriptor
        // carries both paths.
        twBiz.Obj = "m/member/receiver/edit.jhtml";
        return twBiz;
    }

    /*******删除地址********/
    public static TWBiz delArea() {
        TWBiz twBiz = new TWBiz();
        twBiz.Method = "m/member/receiver/delete.jhtml";
        return twBiz;
    }

    /******查询用户兑换码记录********/
    public static TWBiz getExchangeList() {
        TWBiz twBiz = new TWBiz();
        twBiz.Method = "m/member/coupon_code/exchangelist.jhtml";
        return twBiz;
    }

    /*******兑换优惠卷********/
    public static TWBiz exchange() {
        TWBiz twBiz = new TWBiz();
        twBiz.Method = "m/member/coupon_code/exchange.jhtml";
        return twBiz;
    }

    /*******支付订单用余额********/
    public static TWBiz PaymentOrderUseBalance() {
        TWBiz twBiz = new TWBiz();
        twBiz.Method = "m/member/order/payment.jhtml";
        return twBiz;
    }

    /*******获取订单支付详情页信息********/
    public static TWBiz getInfoToPayment() {
        TWBiz twBiz = new TWBiz();
        twBiz.Method = "m/member/order/getInfoToPayment.jhtml";
        return twBiz;
    }

    /*******获取购物车列表********/
    public static TWBiz getInfoCart() {
        TWBiz twBiz = new TWBiz();
        twBiz.Method = "m/cart/list.jhtml";
        return twBiz;
    }

    /*******批量删除购物车商品********/
    public static TWBiz deleteCart() {
        TWBiz twBiz = new TWBiz();
        twBiz.Method = "/m/cart/batchdelete.jhtml";
        return twBiz;
    }

    /*******购物车创建订单********/
    public static TWBiz createOrder() {
        TWBiz twBiz = new TWBiz();
        twBiz.Method = "m/member/order/create.jhtml";
        return twBiz;
    }

    /*******获取支付方式列表********/
    public static TWBiz GetPayList() {
        TWBiz twBiz = new TWBiz();
        twBiz.Method = "/m/member/order/payment_plugins.jhtml";
        return twBiz;
    }

    /*******获取支付方式配置********/
    public static TWBiz GetPayDatas() {
        TWBiz twBiz = new TWBiz();
        // GetPayList and GetPayDatas use the order payment paths, while BalanceGetPayList uses the
        // recharge path for the same plugin config.
        twBiz.Method = "/m/member/order/payment_plugin_config.jhtml";
        return twBiz;
    }

    /*******获取和保存发票信息********/
    public static TWBiz getInvoice() {
        TWBiz twBiz = new TWBiz();
        twBiz.Method = "m/member/profile/getInvoice.jhtml";
        // Method holds the fetch path and Obj the save path, giving one descriptor for both
        // reading and saving invoice details.
        twBiz.Obj = "/m/member/profile/saveinvoice.jhtml";
        return twBiz;
    }

    /*******第一步获取充值数据********/
    public static TWBiz getRecharge() {
        TWBiz twBiz = new TWBiz();
        twBiz.Method = "m/payment/recharge.jhtml";
        // Obj holds the submit path used after the data fetched through Method.
        twBiz.Obj = "m/payment/submit.jhtml";
        return twBiz;
    }

    /**********订单类型******/
    public static List<TWDataInfo> getOrderType() {
        // A new list is built on each call, so a caller can change ischeck on its copy without
        // affecting other screens.
        List<TWDataInfo> datas = new ArrayList<TWDataInfo>();
        TWDataInfo data = new TWDataInfo();
        // name and ischeck are the only fields set on each entry.
        data.put("name", "全部");
        // Every entry starts with ischeck set to 0, so no entry differs from the others until a
        // caller changes it.
        data.put("ischeck", 0);

        TWDataInfo data1 = new TWDataInfo();
        data1.put("name", "待付款");
        data1.put("ischeck", 0);

        TWDataInfo data2 = new TWDataInfo();
        data2.put("name", "待发货");
        data2.put("ischeck", 0);

        TWDataInfo data3 = new TWDataInfo();
        data3.put("name", "待收货");
        data3.put("ischeck", 0);

        TWDataInfo data4 = new TWDataInfo();
        data4.put("name", "已完成");
        data4.put("ischeck", 0);
        // The add order fixes each entry's index: 0 all, 1 awaiting payment, 2 awaiting shipment,
        // 3 awaiting receipt, 4 completed.
        datas.add(data);
        datas.add(data1);
        datas.add(data2);
        datas.add(data3);
        datas.add(data4);
        return datas;

    }
    /**********售后订单类型******/
    public static List<TWDataInfo> getOrderType2() {
        // Built fresh on each call like getOrderType, with three after-sale entries.
        List<TWDataInfo> datas = new ArrayList<TWDataInfo>();
        TWDataInfo data = new TWDataInfo();
        data.put("name", "退款订单");
        data.put("ischeck", 0);

        TWDataInfo data1 = new TWDataInfo();
        data1.put("name", "退货订单");
        data1.put("ischeck", 0);

        TWDataInfo data2 = new TWDataInfo();
        data2.put("name", "换货订单");
        data2.put("ischeck", 0);

        // Index 0 is refunds, 1 returns and 2 exchanges, following the add order.
        datas.add(data);
        datas.add(data1);
        datas.add(data2);
        return datas;

    }

}
