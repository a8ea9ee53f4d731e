/*
 * Runs a location picker screen that shows grouped city lists from the injected presenter, a
 * search box, and a device-location entry. Typing in the box schedules a debounced presenter
 * search, and focus or text decides whether the search results or the city lists are visible.
 * Device location starts with a runtime permission request for coarse and fine location, then
 * LocationUtil, whose found address goes to the presenter and whose "no location" callback shows a
 * prompt to open system settings. Both settings pages report back through onActivityResult, which
 * retries location.
 */
package com.syvibex.mproduct.View.recruitment.common.picker.address;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.AddressApi.LocationCheckApi;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.Presenter.recruitment.common.picker.adress.AddressPickerPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.LocationUtil;
import com.syvibex.mproduct.Utils.MobileInfoUtil;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.Utils.SpanStringUtil;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaInfoTipDialog;

import java.util.List;

public class AddressPicker extends AbstractBaseUwaRecruitmentFragmentActivity {
    private RecyclerView locationSelectList;
    private RecyclerView locationSearchResultList;
    private TextView locationResult;
    private View locationView;

    private TextView locationStart;

    private EditText searchView;
    /**
     * Read from the launch intent; stays -1 when the caller sets no such extra, as
     * launcherActivityForResult does.
     */
    private int actionPosition = -1;
    /**
     * Holds the one pending search so a newer keystroke can cancel it before it runs.
     */
    private Runnable requestRunnable = null;
    private Handler requestHandler = null;
    /**
     * Debounce delay in milliseconds passed to postDelayed.
     */
    private long requestTime = 500;

    private LocationUtil locationUtil;

    /**
     * Lets onStart ask for location only on the first start, not each time the screen returns to
     * the foreground.
     */
    private boolean firstAutoLocation = true;
    @InjectPresenter
    private AddressPickerPresenter addressPickerPresenter;

    public static void launcherActivityForResult(Activity activity, int requestCode) {
        // With a null activity nothing is started and no error is raised.
        if (activity == null) {
            return;
        }

        Intent newIntent = new Intent(
                activity, AddressPicker.class
        );

        activity.startActivityForResult(newIntent, requestCode);
    }

    @Override
    protected View initChildrenView(Intent intent) {
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_location_picker, null, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        Intent intent = getIntent();
        // Bound to the main looper, so delayed searches run on the UI thread and may touch views.
        requestHandler = new Handler(getMainLooper());
        actionPosition = intent.getIntExtra(getString(R.string.intent_name_Action_Position) , -1);

        searchView = rootView.findViewById(R.id.search_view);
        // locationSearchResultList and locationView are assigned further down, so this listener
        // relies on initView finishing before any focus change.
        searchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    locationSearchResultList.setVisibility(View.VISIBLE);
                    locationView.setVisibility(View.INVISIBLE);
                } else {
                    locationSearchResultList.setVisibility(View.GONE);
                    locationView.setVisibility(View.VISIBLE);
                }
            }
        });

        searchView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Searches at once instead of waiting for the debounce; returning false leaves the
                // key to the EditText's own handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    addressPickerPresenter.requestSearchAddress(searchView.getText().toString());
                }
                return false;
            }
        });

        searchView.setOnClickListener(v -> {
            searchView.requestFocus();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });


        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The runnable reads the Editable only when it runs, so it sends the text present at
            // that moment.
            private Runnable buildSearchRunnable(final Editable s) {
                return new Runnable() {
                    @Override
                    public void run() {
                        addressPickerPresenter.requestSearchAddress(s.toString());
                    }
                };
            }

            // Debounces the search: drops any pending request and schedules a new one
            private void buildRequest(Editable s) {
                if (requestRunnable != null) {
                    requestHandler.removeCallbacks(requestRunnable);
                }

                // Example: three characters typed 100 ms apart leave only the last runnable, which
                // fires 500 ms after the third one.
                requestRunnable = buildSearchRunnable(s);

                requestHandler.postDelayed(requestRunnable, requestTime);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A request is scheduled even when the box has been emptied; the branch below only
                // swaps which list is visible.
                buildRequest(s);
                if (s.toString().isEmpty()) {
                    locationSearchResultList.setVisibility(View.INVISIBLE);
                    locationView.setVisibility(View.VISIBLE);
                } else {
                    locationSearchResultList.setVisibility(View.VISIBLE);
                    locationView.setVisibility(View.INVISIBLE);
                }
            }
        });

        locationSearchResultList = rootView.findViewById(R.id.search_result_list);

        LinearLayoutManager searchCityRecyclerAdapterLinearLayoutManager = new LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
        );

        locationSearchResultList.setLayoutManager(searchCityRecyclerAdapterLinearLayoutManager);
        // Both adapters are owned by the presenter, which fills them when its requests return.
        locationSearchResultList.setAdapter(addressPickerPresenter.getSearchCityRecyclerAdapter(this));

        locationSelectList = rootView.findViewById(R.id.location_picker_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
        );

        locationSelectList.setLayoutManager(linearLayoutManager);
        locationSelectList.setAdapter(addressPickerPresenter.getPickerAdapter());
        // Called after the picker adapter is attached, so the loaded city groups have a list to
        // appear in.
        addressPickerPresenter.requestAllAddress();
        {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText("选择地点");
        }
        // Found addresses are handed to the presenter, which is null-checked because this callback
        // may arrive later; a disabled location service leads to the settings prompt.
        locationUtil = new LocationUtil(this, new LocationUtil.HasAddressResultListener() {
            @Override
            public void onHasAddressResult(LocationCheckApi.LocationRequestBean locationRequestBean) {
                if (addressPickerPresenter != null) {
                    addressPickerPresenter.checkLocation(locationRequestBean);
                }
            }
        }, new LocationUtil.LocationSettingListener() {
            @Override
            public void onNoLocation() {
                hasNoLocationTip();
            }
        });

        locationResult = rootView.findViewById(R.id.location_result_tip);
        // Tapping the shown location hands the choice back to the presenter.
        locationResult.setOnClickListener(p1 -> {
            if (addressPickerPresenter != null) {
                addressPickerPresenter.hasLocationResult();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(p1);
        });
        locationStart = rootView.findViewById(R.id.start_location);
        // The relocate button goes through the permission check each time, so a revoked permission
        // is asked for again.
        locationStart.setOnClickListener(p1 -> {
            checkPermission(this);
            SensorsDataAutoTrackHelper.trackViewOnClick(p1);
        });
        locationStart.setText(SpanStringUtil.getImageSpan(this, "重新定位 ", R.drawable.repos_icon, 5, 12, 12));
        locationView = rootView.findViewById(R.id.all_city_list);
        // Runs last because it needs both locationStart and locationResult to be found.
        resizeLocationText();
    }

    public void showLocation(String name) {
        // Swaps the relocate button for the result label, which shares the same computed width.
        locationStart.setVisibility(View.GONE);
        locationResult.setVisibility(View.VISIBLE);
        locationResult.setText(SpanStringUtil.getImageSpan(this, name, R.drawable.position_icon, 0, 12, 15));
    }

    private void resizeLocationText() {
        ViewGroup.LayoutParams startLayoutParams = locationStart.getLayoutParams();
        ViewGroup.LayoutParams resultLayoutParams = locationResult.getLayoutParams();
        // The chained assignment gives both views one width: with a device width of 1080 and
        // dipToPx(56) returning 168, each gets (1080 - 168) / 3 = 304.
        resultLayoutParams.width = startLayoutParams.width = (MobileInfoUtil.getDeviceWidth(this) - PxUtil.dipToPx(56)) / 3;
        locationStart.setLayoutParams(startLayoutParams);
        locationResult.setLayoutParams(resultLayoutParams);
    }

    @Override
    protected void onDestroy() {
        // Releases the location helper before the base class tears the activity down.
        if (locationUtil != null) {
            locationUtil.onDestroyAndRemove();
        }
        super.onDestroy();
    }

    @Override
    protected void onBarBackClick() {
        // Tells the caller that nothing was picked.
        setResult(RESULT_CANCELED);
        super.onBarBackClick();
    }

    private void checkPermission(Context context) {
        XXPermissions.with(context)
                .permission(Permission.ACCESS_COARSE_LOCATION)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is false when only one of the two permissions was granted, which is
                        // handled the same as a denial.
                        if (all) {
                            locationUtil.getLocation();
                        } else {
                            hasNoStoragePermissionTip();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        hasNoStoragePermissionTip();
                    }
                });
    }

    private void hasNoStoragePermissionTip() {
        // Prompts about missing location permission; the positive button opens the app's
        // permission page, and onActivityResult checks the grant again on return.
        showInfoTipDialog("没有定位权限，在理无法进行定位", "授权", "取消", new UwaInfoTipDialog.InfoTipDialogListener() {
            @Override
            public void positive(Dialog dialog) {
                XXPermissions.startPermissionActivity(AddressPicker.this, new String[]{Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION});
                dialog.dismiss();
            }

            @Override
            public void negative(Dialog dialog) {
                dialog.dismiss();
            }
        });
    }

    private void hasNoLocationTip() {

        showInfoTipDialog("未开启定位功能，在理无法进行定位", "开启", "取消", new UwaInfoTipDialog.InfoTipDialogListener() {
            @Override
            public void positive(Dialog dialog) {
                Intent settingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // 887 is the request code onActivityResult matches to retry location after the
                // user comes back from settings.
                startActivityForResult(settingIntent, 887);
                dialog.dismiss();
            }

            @Override
            public void negative(Dialog dialog) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1025: returning from the permission settings page
        if (requestCode == 1025) {
            // Location is tried only when both permissions are granted; otherwise the prompt is
            // shown again.
            if (XXPermissions.isGranted(this, Permission.ACCESS_COARSE_LOCATION) && XXPermissions.isGranted(this, Permission.ACCESS_FINE_LOCATION)) {
                locationUtil.getLocation();
            } else {
                hasNoStoragePermissionTip();
            }
        } else if (requestCode == 887) {
            // Retries no matter what resultCode the settings page returns.
            locationUtil.getLocation();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is cleared right after the first check, so later onStart calls do nothing here.
        if (firstAutoLocation) {
            checkPermission(this);
            firstAutoLocation = false;
        }
    }
}
