/*
 * Exercises the offline store screens with location permissions granted but the location service
 * switched off. openStores marks location as allowed beforehand, so the list loads without the
 * notice. The first-visit tests leave that preference unset and must get past the notice dialog
 * themselves. From the store list the tests open a store's map screen, whose navigation button
 * depends on which map app the package manager reports as installed.
 */
package com.tw.lordevo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.location.GoLocationActivity;
import com.tw.lordevo.anew.activity.location.LocationActivity;
import com.tw.lordevo.anew.activity.location.ShopMsgActivity;
import com.tw.lordevo.im.util.PreferencesUtils;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.MainViewPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The offline stores near the user and a store's place on the map. The phone's location
 * service is off, so the screen searches around its default place (Hefei).
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @Before
    public void setUp() {
        StandInServer.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // With the service off, the screen cannot get a fix, which leads to the default-place
        // toast that the list test checks.
        shadowOf(location).setLocationEnabled(false);
    }

    /** The stores screen of a user who allowed location before: it searches at once. */
    private static ShopMsgActivity openStores() {
        MainViewPageActivity main = Screens.myTab();
        // Written before the tap, so the stores screen reads it when it starts and skips the
        // location notice.
        PreferencesUtils.putSharePre(main, "allowed_location_permission", true);
        Screens.tap(main, "线下门店");
        ShopMsgActivity stores = AppFlow.waitForStarted(ShopMsgActivity.class, 5000);
        // The 高新店 entry only shows once the store search has returned.
        Screens.waitForText(stores.getWindow().getDecorView(), "家悦体验店（高新店）");
        return stores;
    }

    @Test
    public void aFirstVisitAsksForTheLocationFirst() {
        MainViewPageActivity main = Screens.myTab();
        Screens.tap(main, "线下门店");
        AppFlow.waitForStarted(ShopMsgActivity.class, 5000);
        Dialog notice = Screens.dialogWith("请求访问定位权限用于显示附近门店信息");
        assertNotNull("the location notice shows", notice);
        Screens.tap(notice.getWindow().getDecorView(), "知道了");
        // Tapping 知道了 is what stores the preference that openStores sets by hand.
        assertTrue(PreferencesUtils.getSharePreBoolean(main, "allowed_location_permission"));
    }

    /** A first visit where the user refuses the location still lists the stores around the default place. */
    @Test
    public void refusingTheLocationStillListsTheStores() {
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Denied here, so the screen has to ask through the permission fragment found below
        // instead of finding the permissions granted.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(location);
        MainViewPageActivity main = Screens.myTab();
        Screens.tap(main, "线下门店");
        ShopMsgActivity stores = AppFlow.waitForStarted(ShopMsgActivity.class, 5000);
        Screens.tap(Screens.dialogWith("请求访问定位权限用于显示附近门店信息").getWindow().getDecorView(), "知道了");
        android.app.Fragment[] asking = new android.app.Fragment[1];
        // The request runs through a fragment tagged "XXPermissions" on the framework fragment
        // manager, and it only appears after the notice is dismissed.
        assertTrue(AppFlow.waitFor(() -> (asking[0] = stores.getFragmentManager().findFragmentByTag("XXPermissions")) != null, 5000));
        // The test answers the request itself with request code 1025 and both permissions denied,
        // as a refusing user would; the list must still load afterwards.
        asking[0].onRequestPermissionsResult(1025, location,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Screens.waitForText(stores.getWindow().getDecorView(), "家悦体验店（高新店）");
    }

    @Test
    public void theStoreListOpensAStoresPlace() {
        ShopMsgActivity stores = openStores();
        assertEquals("定位失败已使用默认地址，请手动打开手机系统定位", Screens.toast());
        assertEquals("合肥市", String.valueOf(((TextView) stores.findViewById(R.id.tvCity)).getText()));
        // the nearest store first, with its distance from the default place
        String shown = Screens.texts(stores);
        // indexOf gives -1 for a missing name, so this also fails if 城东店 is not shown.
        assertTrue(shown, shown.indexOf("家悦体验店（高新店）") < shown.indexOf("家悦体验店（城东店）"));
        // The distance shown is measured from the default place, since no fix was available.
        assertTrue(shown, shown.contains("距离3.7km"));

        Screens.tap(stores, "家悦体验店（城东店）");
        GoLocationActivity place = AppFlow.waitForStarted(GoLocationActivity.class, 5000);
        assertEquals("家悦体验店（城东店）", String.valueOf(((TextView) place.findViewById(R.id.tvName)).getText()));
        assertEquals("城东区人民路88号", String.valueOf(((TextView) place.findViewById(R.id.tvDetail)).getText()));
    }

    @Test
    public void navigationOpensAnInstalledMapApp() {
        ShopMsgActivity stores = openStores();
        Screens.tap(stores, "家悦体验店（高新店）");
        GoLocationActivity place = AppFlow.waitForStarted(GoLocationActivity.class, 5000);
        place.findViewById(R.id.ivGo).performClick();
        // With no map app installed, the button only shows this toast.
        assertEquals("请先安装高德地图", Screens.toast());

        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        // A PackageInfo carrying only the package name is enough for the app to count 高德地图 as
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gaode);
        place.findViewById(R.id.ivGo).performClick();
        View maps = AppFlow.showingDialog().getWindow().getDecorView();
        // Only installed map apps get a row, so the Baidu one stays hidden.
        assertEquals(View.GONE, maps.findViewById(R.id.llBaidu).getVisibility());
        Screens.tap(maps, "高德地图");
        Intent navigate = AppFlow.nextStartedIntent();
        assertEquals("com.autonavi.minimap", navigate.getPackage());
        String route = String.valueOf(navigate.getData());
        // The route's destination is the store's coordinates, 31.84 and 117.13.
        assertTrue(route, route.startsWith("amapuri://route/plan?") && route.contains("dlat=31.84&dlon=117.13"));
    }

    @Test
    public void changingTheCityAsksForAPlaceFirst() {
        ShopMsgActivity stores = openStores();
        stores.findViewById(R.id.llCity).performClick();
        LocationActivity picker = AppFlow.waitForStarted(LocationActivity.class, 5000);
        // Confirming with no place chosen is refused with a toast, and the picker stays open.
        Screens.tap(picker, "确定");
        assertEquals("请先选择地址", Screens.toast());
        assertFalse(picker.isFinishing());
    }
}
