package com.tw.lordevo.aftersale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tw.lordevo.standin.StandInServer;

import java.util.List;

/**
 * The users' orders these jobs start from, as the orders table holds them: demo's order 2
 * shipped (a washer, on the old-for-new list), order 3 completed (a gas hob), and partner's
 * order 4 paid and waiting for shipment. Added only when the seed holds no such order yet.
 */
final class Orders {

    private static final String[] ROWS = {
        "{id:2,sn:'20240228000002',userid:1001,orderstatus:4,created_minutes:-4320,amount:'2699.00',"
            + "consignee:'张三',phone:'13800000001',area_name:'安徽省合肥市蜀山区',address:'黄山路100号',review_id:'',"
            + "items:[{id:201,productid:103,fullname:'清泉10公斤滚筒洗衣机 洗烘一体',model:'XQG100-D',image:'/img/p103.png',price:'2699.00',quantity:1}]}",
        "{id:3,sn:'20240220000003',userid:1001,orderstatus:11,created_minutes:-11520,amount:'899.00',"
            + "consignee:'张三',phone:'13800000001',area_name:'安徽省合肥市蜀山区',address:'黄山路100号',review_id:'',"
            + "items:[{id:301,productid:106,fullname:'家悦嵌入式燃气灶 双灶',model:'JZT-Q5',image:'/img/p106.png',price:'899.00',quantity:1}]}",
        "{id:4,sn:'20240225000004',userid:1002,orderstatus:3,created_minutes:-5760,amount:'2499.00',"
            + "consignee:'李四',phone:'13800000002',area_name:'安徽省合肥市包河区',address:'徽州大道8号',review_id:'',"
            + "items:[{id:401,productid:107,fullname:'清泉1.5匹变频挂机空调',model:'KFR-35GW',image:'/img/p107.png',price:'2499.00',quantity:1}]}",
    };

    private Orders() {
    }

    static void ensure() {
        synchronized (StandInServer.get()) {
            List<JsonObject> orders = StandInServer.state().table("orders");
            for (String row : ROWS) {
                JsonObject order = JsonParser.parseString(row).getAsJsonObject();
                if (StandInServer.state().byId("orders", order.get("id").getAsString()) == null) {
                    orders.add(order);
                }
            }
        }
    }

    static JsonObject get(int id) {
        synchronized (StandInServer.get()) {
            return StandInServer.state().byId("orders", String.valueOf(id));
        }
    }
}
