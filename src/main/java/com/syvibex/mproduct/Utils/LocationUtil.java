/*
 * Looks up the device's position once and turns it into a city name plus latitude and longitude
 * strings for a LocationRequestBean. getLocation picks an enabled provider and tries the last
 * known fix first. Only if that gives no result does it register locationListener for live
 * updates. Both paths reverse-geocode through getAddress and build the bean in
 * getLocationRequestBan. After the first live result, hasLocation and onDestroyAndRemove stop the
 * listening, and the same teardown runs when the provider is switched off. When no network or GPS
 * provider is enabled, LocationSettingListener.onNoLocation is called instead of a result.
 */
package com.syvibex.mproduct.Utils;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.syvibex.mproduct.Api.Recruitment.CommonApi.AddressApi.LocationCheckApi.LocationRequestBean;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Locale;

/**
 * @Description: GPS定位工具
 */
public class LocationUtil {

    /**
     * Set to null by onDestroyAndRemove, after which startLocation returns at once, so an instance
     * cannot be restarted after teardown.
     */
    private LocationManager locationManager;
    private String locationProvider = null;
    /**
     * Held softly so this helper does not keep the Activity alive; getAddress gives up when the
     * referent is gone or cleared.
     */
    private SoftReference<Activity> contextSoft = null;
    /**
     * Set only by the live-update path, so it blocks any further result after the first one
     * delivered by onLocationChanged.
     */
    private boolean hasLocation = false;

    private HasAddressResultListener resultListener = null;
    private LocationSettingListener locationSettingListener = null;

    /**
     * Needs a live Activity at construction, because the LocationManager is fetched from it at
     * once; either listener may be null.
     */
    public LocationUtil(Activity context, HasAddressResultListener resultListener, LocationSettingListener locationSettingListener) {
        this.contextSoft = new SoftReference<>(context);
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.resultListener = resultListener;
        this.locationSettingListener = locationSettingListener;
    }

    public void getLocation() {
        startLocation();
    }

    /**
     * Preconditions: location permission must already be granted, and the calling thread needs a
     * Looper so the update callbacks can be delivered.
     */
    private void startLocation() {
        if (locationManager == null) {
            return;
        }
        //获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        // Network is preferred whenever enabled, and GPS is used only when network is off; the
        // chosen name is reused for both the cached fix and the update request.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是网络定位
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS定位
            locationProvider = LocationManager.GPS_PROVIDER;
        } else {
            //当没有可用的位置提供器时，通知监听者
            if (locationSettingListener != null) {
                locationSettingListener.onNoLocation();
            }
            return;
        }
        // May be null on a fresh device or provider, in which case the code goes straight to live
        // updates.
        Location location = locationManager.getLastKnownLocation(locationProvider);
        // Stays false unless the cached fix produced a bean, so a null fix, an empty geocoder
        // result or a missing result listener all fall through to requesting updates.
        boolean reported = false;
        if (location != null) {
            //不为空,显示地理位置经纬度
            List<Address> addressList = getAddress(location);

            // A result from the cached fix does not set hasLocation and does not tear down, so the
            // caller may call getLocation again.
            if (!hasLocation)
                if (resultListener != null && addressList != null && !addressList.isEmpty()) {
                    Address address = addressList.get(0);
                    LocationRequestBean requestBean = getLocationRequestBan(address);
                    if (requestBean != null) {
                        resultListener.onHasAddressResult(requestBean);
                        reported = true;
                    }
                }

            Log.d("LocationTag", "获取上次的位置-经纬度：" + location.getLongitude() + "   " + location.getLatitude());
        }
        // Requests updates every 30 ms with no minimum distance; the listener removes itself once
        // it delivers a result.
        if (!reported) {
            //监视地理位置变化
            locationManager.requestLocationUpdates(locationProvider, 30, 0, locationListener);
        }
    }

    /**
     * Returns null only for a null address; otherwise every field is set, with empty strings for
     * missing parts.
     */
    @Nullable
    private LocationRequestBean getLocationRequestBan(Address address) {
        LocationRequestBean requestBean = null;
        if (address != null) {
            requestBean = new LocationRequestBean();
            // An admin area ending in the city character is kept; otherwise locality is used. For
            // example, a province-level value such as 广东省 falls back to a locality such as 深圳市,
            // and an empty locality gives "".
            String cityName = address.getAdminArea();
            // 省级区域不是"市"时改用locality
            if (TextUtils.isEmpty(cityName) || !cityName.endsWith("市")) {
                cityName = address.getLocality();
                if (TextUtils.isEmpty(cityName)) {
                    cityName = "";
                }
            }
            if (address.hasLatitude())
                requestBean.setLatitude(String.valueOf(address.getLatitude()));
            else
                requestBean.setLatitude("");
            if (address.hasLongitude())
                requestBean.setLongitude(String.valueOf(address.getLongitude()));
            else
                requestBean.setLongitude("");

            requestBean.setCityName(cityName);
        }
        return requestBean;
    }

    /**
     * Asks the geocoder for at most one address at the fix's coordinates. Any exception is
     * printed, and the list is returned as assigned so far, possibly null.
     */
    private List<Address> getAddress(Location location) {
        List<Address> addressList = null;
        try {
            // After onDestroyAndRemove clears the reference, this check fails and null is
            // returned.
            if (location != null && contextSoft != null && contextSoft.get() != null) {
                Geocoder geocoder = new Geocoder(contextSoft.get(), Locale.getDefault());
                addressList = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                Log.d("LocationTag", "获取地址信息：" + addressList.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addressList;
    }

    /**
     * Public so the same instance can be passed to removeUpdates; it shares hasLocation and both
     * outer listeners with startLocation.
     */
    public LocationListener locationListener = new LocationListener() {

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {
        }

        // Teardown here depends on a settings listener being present; without one the updates stay
        // registered.
        @Override
        public void onProviderDisabled(String s) {
            //位置提供器被关闭时，通知监听者并释放资源
            if (locationSettingListener != null) {
                locationSettingListener.onNoLocation();
                onDestroyAndRemove();
            }

        }

        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                List<Address> addressList = getAddress(location);

                // Only the first successful geocode is reported; later fixes are only logged until
                // removal takes effect.
                if (!hasLocation)
                    if (resultListener != null && addressList != null && !addressList.isEmpty()) {
                        Address address = addressList.get(0);
                        LocationRequestBean requestBean = getLocationRequestBan(address);
                        if (requestBean != null) {
                            resultListener.onHasAddressResult(requestBean);
                            hasLocation = true;
                            // Unregisters this listener and drops the Activity reference, so no
                            // further geocoding or callbacks follow.
                            onDestroyAndRemove();
                        }
                    }

                Log.d("LocationTag", "监视地理位置变化-经纬度：" + location.getLongitude() + "   " + location.getLatitude());
            }
        }

    };


    /**
     * Safe to call more than once: each part is nulled after release and guarded by a null check.
     */
    public void onDestroyAndRemove() {
        if (locationManager != null) {
            //移除监听器
            locationManager.removeUpdates(locationListener);
            locationManager = null;
        }

        if (contextSoft != null) {
            contextSoft.clear();
            contextSoft = null;
        }

    }

    /**
     * Receives the bean built from the first geocoded address of a fix.
     */
    public interface HasAddressResultListener {
        void onHasAddressResult(LocationRequestBean bean);
    }

    /**
     * Called when no network or GPS provider is enabled, or when the provider in use is disabled.
     */
    public interface LocationSettingListener {
        void onNoLocation();
    }
}
