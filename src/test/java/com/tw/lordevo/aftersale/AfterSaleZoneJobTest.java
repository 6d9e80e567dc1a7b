package com.tw.lordevo.aftersale;

import static org.junit.Assert.assertTrue;

import com.tw.lordevo.AppFlow;
import com.tw.lordevo.anew.activity.aftersale.AfterSaleSeckillActivity;
import com.tw.lordevo.anew.activity.aftersale.AfterSaleServiceActivity;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.MainViewPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 33 (first part): the after-sale zone from My → 售后网点, its tabs and its seckill. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleZoneJobTest {

    @Before
    public void fresh() {
        StandInServer.reset();
    }

    @Test
    public void zoneShowsTheServiceDotItsProductsAndSeckill() {
        MainViewPageActivity main = Phone.myTab("demo", "demo123");
        AfterSaleServiceActivity zone = Phone.open(main, "售后网点", AfterSaleServiceActivity.class);
        assertTrue(AppFlow.texts(zone).toString(), Phone.shows(zone, "家悦售后服务站（城东）"));
        assertTrue(Phone.shows(zone, "王师傅/0551-62000011"));
        assertTrue(AppFlow.texts(zone).toString(), Phone.shows(zone, "家悦430升多门冰箱"));
        Phone.tap(zone.getWindow().getDecorView(), "加价换新");
        assertTrue(AppFlow.texts(zone).toString(), Phone.shows(zone, "清泉1.5匹变频挂机"));

        AfterSaleSeckillActivity seckill = Phone.open(zone, "更多", AfterSaleSeckillActivity.class);
        assertTrue(AppFlow.texts(seckill).toString(), Phone.shows(seckill, "清泉8公斤波轮洗衣机"));
        assertTrue(Phone.shows(seckill, "限时抢"));
    }
}
