/*
 * Wraps AMap location support: the permission request, starting LocationService, one-shot location
 * clients, and a city cache stored as JSON through SPUtil. The permission path is
 * checkPermissions, then the host forwards its result to onRequestPermissionsResult, which starts
 * the service when the first permission is granted. The location path is getLocationClient
 * followed by start(client, listener). The callback stores the result in the static newLocation,
 * caches it if no city is cached yet, notifies the listener, destroys the client and clears the
 * "locating" flag kept in SPUtil. getAMapLocationFromCache rebuilds an AMapLocation from the keys
 * that saveAMapLocationToCache writes.
 */
package com.pribevan.mvp.location;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tormenix.xsb_permissions.PermissionsUtils;
import com.pribevan.mvp.R;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.utils.LogUtils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 定位相关工具类
 * 功    能：
 * 1、定位
 * 2、定位权限检查
 * 3、定位城市缓存
 */

public class LocationUtils {
    /**
     * The request code used by checkPermissions and matched in onRequestPermissionsResult. Results
     * carrying any other code are ignored.
     */
    public static final int PERMISSON_REQUESTCODE = 101;//定位权限请求码
    public static final int PermissionsResult_result = -1;
    public static final int LocationResult_OK = 0;

    /**
     * SPUtil key for the "locating in progress" flag. start() clears it through onDestroy and
     * setLocationIng(false).
     */
    public static final String isLocationIngKey = "isLocationIngKey";

    /**
     * SPUtil key holding the JSON written by saveAMapLocationToCache.
     */
    public static final String CITY_CACHE_KEY = "CITY_CACHE_KEY_local_city";
    /**
     * Shared static holding a clone of the last location that had a non-empty city. It stays null
     * until the first such callback.
     */
    public static AMapLocation newLocation;

    /**
     * 检测权限（Activity、Fragment）
     */
    public static void checkPermissions(Object obj) {
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION

        };
        String explain = XSBCoreApplication.getInstance().getResources().getString(R.string.permissions_local_explain);
        // The two checks are independent. Any object that is neither an Activity nor an AndroidX
        // Fragment requests nothing.
        if (obj instanceof Activity) {
            PermissionsUtils.requestPermissionsByActivity((Activity) obj, explain, PERMISSON_REQUESTCODE, permissions);
        }
        if (obj instanceof androidx.fragment.app.Fragment) {
            PermissionsUtils.requestPermissionsByFragment((Fragment) obj, explain, PERMISSON_REQUESTCODE, permissions);
        }
    }

    /**
     * 检测权限结果通知
     */
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        if (requestCode != LocationUtils.PERMISSON_REQUESTCODE) {
            return;
        }
        // Only the first grant result is checked. For the array built in checkPermissions, that is
        // coarse location, so the service starts even if fine location was refused.
        if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            LocationUtils.startService();
        }
    }

    /**
     * 查找拒绝权限
     */

    private static List<String> findDeniedPermissions(Activity activity, String[] permissions) {
        //返回字符串的list集合
        List<String> denyPermissions = new ArrayList<>();
        //循环遍历每个权限
        for (String value : permissions) {
            //检查是否有这个权限
            if (PermissionsUtils.checkSelfPermission(activity, value) !=
                    PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(activity, value)) {
                //检查指定的权限是否被用户拒绝
                denyPermissions.add(value);
            }
        }
        //返回集合
        return denyPermissions;
    }


    /**
     * 创建定位客户端并配置参数
     */
    public static AMapLocationClient getLocationClient() {
        // AMap's location SDK requires these privacy-consent calls before a client is constructed.
        // Both are reported as shown and agreed.
        AMapLocationClient.updatePrivacyShow(XSBCoreApplication.getInstance(), true, true);
        AMapLocationClient.updatePrivacyAgree(XSBCoreApplication.getInstance(), true);
        AMapLocationClient client = null;
        /***** 高德定位 ******/
        try {
            // If the constructor throws, null is returned. start() treats a null client as a
            // no-op.
            client = new AMapLocationClient(XSBCoreApplication.getInstance());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setGpsFirst(true); // GPS 优先
            option.setMockEnable(false);// 不允许模拟位置
            option.setNeedAddress(true); // 省 市等信息
            option.setLocationCacheEnable(false);// 不使用缓存定位
            client.setLocationOption(option);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return client;
    }

    /**
     * 开始定位，回调结果后销毁定位客户端
     */
    public static void start(AMapLocationClient client, final AMapLocationListener locationListener) {
        if (client == null) return;
        // Stops any request already running on this client before its listener is replaced.
        client.stopLocation();
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                LogUtils.log("-----------LocationUtils----onLocationChanged------->" + aMapLocation + "--->" + (aMapLocation == null ? "" : aMapLocation.getCity()));
                AMapLocation cloneLocation = null;
                // A null location, or one with an empty city, counts as failure, and the listener
                // then receives null. Cache and newLocation are left unchanged.
                if (aMapLocation != null && !TextUtils.isEmpty(aMapLocation.getCity())) {
                    cloneLocation = aMapLocation.clone();
                    newLocation = cloneLocation;
                    AMapLocation cache = getAMapLocationFromCache();
                    // The cache is written only when it is empty, so the first city found stays
                    // cached and later results never overwrite it.
                    if (cache == null) {//如果本地没有缓存城市信息
                        saveAMapLocationToCache(cloneLocation);//保存城市信息
                    }
                }
                if (locationListener != null) {
                    locationListener.onLocationChanged(cloneLocation);
                }
                // Each client serves one callback and is then destroyed. Another location needs a
                // new client from getLocationClient.
                onDestroy(client);
                setLocationIng(false);
            }
        });
        client.startLocation();
    }

    //设置定位状态
    public static void setLocationIng(boolean value) {
        SPUtil.get().put(isLocationIngKey, value);
    }

    public static boolean isLocationIng() {
        return SPUtil.get().getBoolean(isLocationIngKey);
    }

    /**
     * 启动定位服务
     */
    public static void startService() {
        Intent service = new Intent();
        service.setClass(XSBCoreApplication.getInstance(), LocationService.class);
        // From Android 8.0 (API 26) a background start must use startForegroundService. The
        // service must then call startForeground promptly or the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            XSBCoreApplication.getInstance().startForegroundService(service);
        } else {
            XSBCoreApplication.getInstance().startService(service);
        }
    }

    /**
     * 停止定位并销毁定位客户端
     */
    public static void onDestroy(AMapLocationClient client) {
        // A null client is ignored, and the flag is then left as it is.
        if (client != null) {
            setLocationIng(false);
            client.stopLocation();
            client.onDestroy();
        }
    }

    /**
     * 保存定位城市信息到本地缓存
     */
    public static void saveAMapLocationToCache(AMapLocation aMapLocation) {
        // Only a location with a non-empty city is stored. The JSON keys written here are the ones
        // getAMapLocationFromCache reads back.
        if (aMapLocation != null && !TextUtils.isEmpty(aMapLocation.getCity())) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("Provider", aMapLocation.getProvider());
                jsonObject.put("Country", aMapLocation.getCountry());
                jsonObject.put("Province", aMapLocation.getProvince());
                jsonObject.put("City", aMapLocation.getCity());
                jsonObject.put("CityCode", aMapLocation.getCityCode());
                jsonObject.put("District", aMapLocation.getDistrict());
                jsonObject.put("Street", aMapLocation.getStreet());
                jsonObject.put("StreetNum", aMapLocation.getStreetNum());
                jsonObject.put("AdCode", aMapLocation.getAdCode());
                // Latitude and longitude are stored as numbers. The reader gets them as strings
                // and then parses them with parseDouble.
                jsonObject.put("Latitude", aMapLocation.getLatitude());
                jsonObject.put("Longitude", aMapLocation.getLongitude());
                SPUtil.get().put(CITY_CACHE_KEY, jsonObject.toJSONString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 从缓存中读取定位城市信息
     */
    public static AMapLocation getAMapLocationFromCache() {
        String string = SPUtil.get().getString((CITY_CACHE_KEY), null);
        // A missing or empty cache entry gives null. Any other value returns an AMapLocation, even
        // a partly filled one.
        if (TextUtils.isEmpty(string)) return null;
        JSONObject jsonObject = JSON.parseObject(string);
        AMapLocation aMapLocation = new AMapLocation(getString(jsonObject, "Provider"));
        // The setters run in order, so a failure stops the rest. For example, a missing "Latitude"
        // gives "" from getString, parseDouble("") throws, and latitude and longitude keep their
        // defaults while the other fields are already set.
        try {
            aMapLocation.setCountry(getString(jsonObject, "Country"));
            aMapLocation.setProvince(getString(jsonObject, "Province"));
            aMapLocation.setCity(getString(jsonObject, "City"));
            aMapLocation.setCityCode(getString(jsonObject, "CityCode"));
            aMapLocation.setDistrict(getString(jsonObject, "District"));
            aMapLocation.setStreet(getString(jsonObject, "Street"));
            aMapLocation.setNumber(getString(jsonObject, "StreetNum"));
            aMapLocation.setAdCode(getString(jsonObject, "AdCode"));
            aMapLocation.setLatitude(Double.parseDouble(getString(jsonObject, "Latitude")));
            aMapLocation.setLongitude(Double.parseDouble(getString(jsonObject, "Longitude")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aMapLocation;
    }

    /**
     * Returns "" rather than null for a null object or a missing key. This keeps the setters and
     * parseDouble from receiving null.
     */
    private static String getString(JSONObject jsonObject, String key) {
        if (jsonObject != null && jsonObject.containsKey(key)) {
            return jsonObject.getString(key);
        }
        return "";
    }
}
