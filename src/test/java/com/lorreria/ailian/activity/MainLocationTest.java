/*
 * Tests the location flow on MainActivity. A first signed-in start shows LocationDialog.
 * Confirming it opens the permission screen, which answerPermissionRequest runs and answers. Once
 * mLocationClient exists, locate hands a fix straight to mLocationListener, and the test waits for
 * the backend Account's city to change. The second test covers denial, a return within 12 hours
 * that asks nothing, and a return after 12 hours with permission granted, which creates a new
 * client without a dialog.
 */
package com.lorreria.ailian.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.DialogFragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.R;
import com.lorreria.backend.Account;
import com.lorreria.common.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * The AMap client is created and started, but under Robolectric it never answers (its service is
 * not run, its servers can't be reached): the fix it would report comes from the setting
 * "ailian.location" (lng,lat,city,district) and is handed to the listener the screen gave it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainLocationTest {
    static {
        AppTestSupport.BACKEND.url();
    }

    /**
     * Granted directly on the application in the second test, so the later return finds location
     * already allowed.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private static AMapLocation fix() {
        // split with -1 keeps empty trailing fields, so "a,b,c," still gives four parts. The
        // default is used when the property is unset, and fewer than four fields throws.
        String[] parts = System.getProperty("ailian.location", "120.1551,30.2741,杭州市,西湖区").split(",", -1);
        AMapLocation location = new AMapLocation("gps");
        location.setLongitude(Double.parseDouble(parts[0]));
        location.setLatitude(Double.parseDouble(parts[1]));
        location.setCity(parts[2]);
        location.setDistrict(parts[3]);
        // A success code makes the listener treat this as a fix rather than an error.
        location.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        return location;
    }

    private static void locate(MainActivity main, AMapLocation location) {
        // The client is created only after the permission answer, so this waits for it and then
        // calls the listener the screen gave the client.
        AppTestSupport.waitFor("the AMap client", () -> main.mLocationClient != null);
        main.mLocationListener.onLocationChanged(location);
    }

    private static DialogFragment dialog(MainActivity main) {
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("LocationDialog");
    }

    @Test
    public void askedThenGrantedLocationIsReported() {
        Account me = AppTestSupport.account("13900000421", 2);
        MainActivity main = AppTestSupport.startSignedIn(me);
        assertNotNull(dialog(main));
        assertTrue(AppTestSupport.visibleTexts(main).contains("开启定位"));

        AppTestSupport.click(dialog(main).getDialog().findViewById(R.id.confirm));
        answerPermissionRequest(main, PackageManager.PERMISSION_GRANTED);
        locate(main, fix());

        // When the fix has a district, the district is what ends up as the account's city: here
        // 西湖区, not 杭州市.
        AppTestSupport.waitFor("the report", () -> fix().getDistrict().equals(me.city));
    }

    /** Runs the permission screen the request opened and answers it as the person does. */
    private static void answerPermissionRequest(MainActivity main, int answer) {
        Intent request = shadowOf(main).getNextStartedActivity();
        // The intent that requestPermissions started is built as the UtilsTransActivity screen,
        // whose request then carries the code and permissions to answer.
        Activity screen = Robolectric.buildActivity(UtilsTransActivity.class, request).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        if (answer == PackageManager.PERMISSION_GRANTED) {
            // Only a grant changes the application's permission state. A denial just reports the
            // result.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        // Every requested permission gets the same answer, in the order it was asked for.
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, answer);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        AppTestSupport.waitFor("the answer", () -> true);
    }

    @Test
    public void deniedStillLocatesGrantedAsksNotAndOncePer12Hours() {
        Account me = AppTestSupport.account("13900000422", 2);
        MainActivity main = AppTestSupport.startSignedIn(me);
        AppTestSupport.click(dialog(main).getDialog().findViewById(R.id.confirm));
        answerPermissionRequest(main, PackageManager.PERMISSION_DENIED);
        AMapLocation noDistrict = fix();
        // With an empty district, the city is reported instead, as the check below expects.
        noDistrict.setDistrict("");
        locate(main, noDistrict);
        AppTestSupport.waitFor("the report", () -> noDistrict.getCity().equals(me.city));

        AMapLocationClient client = main.mLocationClient;
        AppTestSupport.leaveAndReturn(main);
        AppTestSupport.waitFor("the return", () -> true);
        // A return soon after the first answer keeps the same client and shows no dialog.
        assertSame(client, main.mLocationClient);
        assertNull(dialog(main));

        // Backdates the stored ask time by 13 hours (46,800,000 ms), past the 12-hour window the
        // test name gives.
        SpUtil.getInstance().setLongValue("LocationDialog", System.currentTimeMillis() - 13 * 3600 * 1000L);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        AppTestSupport.leaveAndReturn(main);
        // With permission now granted, the return starts a new client, and no dialog is shown
        // because there is nothing left to ask.
        AppTestSupport.waitFor("a new fix", () -> main.mLocationClient != client);
        assertNull(dialog(main));
    }
}
