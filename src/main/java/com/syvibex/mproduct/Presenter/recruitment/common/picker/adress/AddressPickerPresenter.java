/*
 * Runs a city picker screen. It builds the adapters for the city lists and for search results,
 * asks the model for location, city-list and search data, and ends the screen with the chosen
 * city. Model callbacks first check that the view is still attached, then post their list or
 * screen changes through runOnUiThread. A tapped search result, a hot or normal city, or a stored
 * location result each becomes an AddressResultModel passed to setAddressResult. That method
 * returns it in an Intent with RESULT_OK and finishes the view. The adapter getters create their
 * adapters once, and they should be called before the matching request's response arrives.
 */
package com.syvibex.mproduct.Presenter.recruitment.common.picker.adress;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.AddressApi.HotCityApi;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.AddressApi.LocationCheckApi;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.AddressApi.NormalCityApi;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.AddressApi.SearchCityApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Model.recruitment.common.picker.address.AddressPickerModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.View.recruitment.common.picker.address.AddressPicker;
import com.syvibex.mproduct.View.recruitment.common.picker.address.AddressPickerRecyclerAdapter;
import com.syvibex.mproduct.View.recruitment.common.picker.address.SearchCityRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddressPickerPresenter extends BasePresenter<AddressPicker, AddressPickerModel> {
    /**
     * Created in getPickerAdapter and filled by requestAllAddress, which does not create it
     * itself.
     */
    private AddressPickerRecyclerAdapter pickerAdapter = null;
    private SearchCityRecyclerAdapter searchCityRecyclerAdapter = null;
    /**
     * Inflated together with the search adapter and attached to it only after a search result has
     * been set.
     */
    private View searchEmptyView = null;
    /**
     * The last city returned by a successful checkLocation. It stays null until one succeeds, and
     * while it is null hasLocationResult does nothing.
     */
    private AddressResultModel resultModel = null;

    /**
     * The context is used only on the first call, to inflate the empty view. Later calls return
     * the existing adapter and ignore the argument.
     */
    public SearchCityRecyclerAdapter getSearchCityRecyclerAdapter(Context context) {
        if (searchCityRecyclerAdapter == null) {
            searchCityRecyclerAdapter = new SearchCityRecyclerAdapter(
                    R.layout.item_widget_search_view_text_result_list,
                    new ArrayList<SearchCityApi.SearchCityResultBean.SearchCityBean>()
            );
            searchCityRecyclerAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    if (getView() == null)
                        return;
                    // getItemOrNull returns null for a position outside the current list, so a tap
                    // on a stale row is ignored.
                    SearchCityApi.SearchCityResultBean.SearchCityBean searchCityBean = searchCityRecyclerAdapter.getItemOrNull(position);
                    if (searchCityBean == null)
                        return;
                    // This local shadows the resultModel field, so a tapped search result never
                    // replaces the stored location result.
                    AddressResultModel resultModel = new AddressResultModel();
                    resultModel.setChineseName(searchCityBean.getChineseName());
                    resultModel.setCityId(searchCityBean.getCityId());
                    resultModel.setCityName(searchCityBean.getCityName());
                    resultModel.setProvinceId(searchCityBean.getProvinceId());
                    resultModel.setProvinceName(searchCityBean.getProvinceName());
                    setAddressResult(resultModel);
                }
            });
            // Inflated with no parent and not attached, so the adapter can take it as its empty
            // view later.
            searchEmptyView = LayoutInflater.from(context).inflate(R.layout.layout_search_empty_view, null, false);
        }
        return searchCityRecyclerAdapter;
    }

    /**
     * Does nothing until getSearchCityRecyclerAdapter has created both the adapter and the view.
     */
    private void setSearchEmptyView() {
        if (searchCityRecyclerAdapter != null && searchEmptyView != null)
            searchCityRecyclerAdapter.setEmptyView(searchEmptyView);
    }

    private void removeSearchEmptyView() {
        if (searchCityRecyclerAdapter != null)
            searchCityRecyclerAdapter.removeEmptyView();
    }

    /**
     * 根据定位信息请求对应的城市
     */
    public void checkLocation(LocationCheckApi.LocationRequestBean requestBean) {
        // A null request is dropped without calling the model.
        if (requestBean == null)
            return;

        getModel().requestCheckLocation(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<AddressResultModel>() {
            @Override
            public void onSuccess(final AddressResultModel successData) {
                // The result is stored before the UI post, so hasLocationResult can use it even if
                // the view detaches and the display step is skipped.
                resultModel = successData;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have been detached before this runs.
                        if (getView() == null)
                            return;
                        // Only the city name is shown, but the full model is kept for
                        // hasLocationResult.
                        getView().showLocation(successData.getCityName());
                    }
                });
            }

            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                controlViewShowToast(errorBean.getMessage());
            }
        });
    }

    /**
     * 当前已经获得位置信息
     */
    public void hasLocationResult() {
        // Sends the stored location back as the picker result. It does nothing if no location
        // check has succeeded yet or if the view is gone.
        if (resultModel != null && getView() != null) {
            setAddressResult(resultModel);
        }
    }

    public AddressPickerRecyclerAdapter getPickerAdapter() {
        if (pickerAdapter == null) {
            // The adapter receives whatever getView() returns at the moment it is first created.
            pickerAdapter = new AddressPickerRecyclerAdapter(getView());
            pickerAdapter.setLocationPickerListener(new AddressPickerRecyclerAdapter.AddressPickerRecyclerAdapterListener() {
                @Override
                public void onHotCityClick(HotCityApi.HotCityResultBean.HotCityBean hotCityBean) {
                    if (hotCityBean == null)
                        return;
                    // Copies the same five fields as the search path, so the result has the same
                    // form whichever list was tapped.
                    AddressResultModel resultModel = new AddressResultModel();
                    resultModel.setChineseName(hotCityBean.getChineseName());
                    resultModel.setCityId(hotCityBean.getCityId());
                    resultModel.setCityName(hotCityBean.getCityName());
                    resultModel.setProvinceId(hotCityBean.getProvinceId());
                    resultModel.setProvinceName(hotCityBean.getProvinceName());
                    setAddressResult(resultModel);
                }

                @Override
                public void onNormalCityClick(NormalCityApi.NormalCityResultBean.NormalCityBean normalCityBean) {
                    if (normalCityBean == null)
                        return;
                    // Same five-field copy for a normal city entry.
                    AddressResultModel resultModel = new AddressResultModel();
                    resultModel.setChineseName(normalCityBean.getChineseName());
                    resultModel.setCityId(normalCityBean.getCityId());
                    resultModel.setCityName(normalCityBean.getCityName());
                    resultModel.setProvinceId(normalCityBean.getProvinceId());
                    resultModel.setProvinceName(normalCityBean.getProvinceName());
                    setAddressResult(resultModel);
                }
            });
        }
        return pickerAdapter;
    }

    public void requestAllAddress() {
        getModel().requestAllCityModel(new BaseRecruitmentModel.BaseModelCallback<List<Object>>() {
            @Override
            public void modelSuccess(final List<Object> successResult) {
                if (getView() == null)
                    return;
                getView().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Relies on getPickerAdapter having created pickerAdapter before this
                        // response is handled.
                        pickerAdapter.addViewDataListItems(successResult);
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (getView() == null)
                    return;
                controlViewShowToast(errorBean.getMessage());
            }
        });
    }

    public void requestSearchAddress(String searchName) {
        // A null or empty search term sends no request and leaves the current results and empty
        // view as they are.
        if (searchName == null || searchName.isEmpty())
            return;
        SearchCityApi.SearchCityRequestBean requestBean = new SearchCityApi.SearchCityRequestBean();
        requestBean.setSearchCityName(searchName);
        // Detaching the empty view first keeps the "no results" placeholder from showing while the
        // new search is pending. It is put back only after the new list is set.
        removeSearchEmptyView();
        getModel().requestSearchCityModel(requestBean, new BaseRecruitmentModel.BaseModelCallback<SearchCityApi.SearchCityResultBean>() {
            @Override
            public void modelSuccess(final SearchCityApi.SearchCityResultBean successResult) {
                if (getView() == null)
                    return;
                getView().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Relies on getSearchCityRecyclerAdapter having created the adapter before
                        // the response arrives.
                        searchCityRecyclerAdapter.setList(successResult.getResult());
                        // The empty view is attached after the list is replaced, so it shows only
                        // when the new result has no items.
                        setSearchEmptyView();
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (getView() == null)
                    return;
                controlViewShowToast(errorBean.getMessage());
            }
        });
    }

    /**
     * 使用Intent传递
     *
     * @param location 定位到的位置对象
     */
    private void setAddressResult(final AddressResultModel location) {
        // A null location or a detached view ends the call without closing the screen.
        if (location == null)
            return;
        if (getView() == null)
            return;
        getView().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                // The extra key comes from a string resource, so the receiving screen must read
                // the extra with the same resource string.
                intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_Address_Info), location);
                getView().setResult(Activity.RESULT_OK, intent);
                // setResult comes before finish so that the caller receives the chosen city when
                // this screen closes.
                getView().finish();
            }
        });
    }


    /**
     * 地址列表返回的数据对象
     */
    public static class AddressResultModel implements Serializable {
        @SerializedName("chineseName")
        private String chineseName;
        @SerializedName("cityId")
        private Integer cityId;
        @SerializedName("cityName")
        private String cityName;
        @SerializedName("provinceId")
        private Integer provinceId;
        @SerializedName("provinceName")
        private String provinceName;

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getChineseName() {
            return chineseName;
        }

        public void setChineseName(String chineseName) {
            this.chineseName = chineseName;
        }

        public Integer getCityId() {
            return cityId;
        }

        public void setCityId(Integer cityId) {
            this.cityId = cityId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public Integer getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(Integer provinceId) {
            this.provinceId = provinceId;
        }
    }
}
