/*
 * Connects the edit screen to the network layer. Each public method converts its input where
 * needed, calls EditCompanyProductInfoDataApi or UpDataToOssApi, and passes the result or
 * ErrorBean to the caller's BaseModelCallback. Both API objects are created lazily on first use
 * and then reused by this instance. Outgoing data goes through getInfoBeanFromViewModel and
 * incoming data through getViewModelFromInfoBean. Those two methods map the bean's single
 * productUrl field to the view model's imageUrl or videoUrl, chosen by the type "img" or "video".
 */
package com.syvibex.mproduct.View.recruitment.boss.company.product.m;

import com.syvibex.mproduct.Api.Recruitment.CommonApi.UpDataApi.UpDataToOssApi;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.UpDataApi.UpDataToOssApi.UpDataToOssResultBean;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi.UwaRecruitmentApiCallback;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.View.recruitment.boss.company.product.m.EditCompanyProductInfoDataApi.CompanyProductInfoBean;
import com.syvibex.mproduct.View.recruitment.boss.company.product.m.EditCompanyProductInfoDataApi.DeleteCompanyProductInfoRequestBean;
import com.syvibex.mproduct.View.recruitment.boss.company.product.m.EditCompanyProductInfoDataApi.EditSuccessResultBean;
import com.syvibex.mproduct.View.recruitment.boss.company.product.m.EditCompanyProductInfoDataApi.GetCompanyProductInfoRequestBean;
import com.syvibex.mproduct.View.recruitment.boss.company.product.v.CompanyProductInfoViewModel;

public class EditCompanyProductInfoDataModel extends BaseRecruitmentModel {

    /**
     * Null until first needed; it is read only through getEditCompanyProductInfoDataApi, so one
     * instance serves every call on this model.
     */
    private EditCompanyProductInfoDataApi editCompanyProductInfoDataApi = null;
    private UpDataToOssApi upDataToOssApi = null;

    /**
     * Builds the API on the first call and returns that same object on later calls.
     */
    private EditCompanyProductInfoDataApi getEditCompanyProductInfoDataApi() {
        if (editCompanyProductInfoDataApi == null) {
            editCompanyProductInfoDataApi = new EditCompanyProductInfoDataApi();
        }
        return editCompanyProductInfoDataApi;
    }

    /**
     * Lazily created the same way as the product API and reused for every upload from this model.
     */
    private UpDataToOssApi getUpDataToOssApi() {
        if (upDataToOssApi == null) {
            upDataToOssApi = new UpDataToOssApi();
        }
        return upDataToOssApi;
    }

    /**
     * The callback receives a view model rather than the raw bean. The conversion happens inside
     * onSuccess, before modelSuccess is called.
     */
    public void getCompanyProductInfo(GetCompanyProductInfoRequestBean productInfoRequestBean, BaseModelCallback<CompanyProductInfoViewModel> modelCallback) {
        getEditCompanyProductInfoDataApi().getCompanyProductInfo(productInfoRequestBean, new UwaRecruitmentApiCallback<CompanyProductInfoBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(CompanyProductInfoBean companyProductInfoBean) {
                // A null bean here yields an empty view model whose fields are all "".
                CompanyProductInfoViewModel viewModel = getViewModelFromInfoBean(companyProductInfoBean);
                modelCallback.modelSuccess(viewModel);
            }
        });
    }

    public void deleteCompanyProductInfo(DeleteCompanyProductInfoRequestBean productInfoRequestBean, BaseModelCallback<String> modelCallback) {
        modelCallback.modelSuccess("");
    }

    /**
     * Flattens the view model into a bean first. The API's EditSuccessResultBean or ErrorBean is
     * passed to the callback unchanged.
     */
    public void createCompanyProductInfo(CompanyProductInfoViewModel infoViewModel, BaseModelCallback<EditSuccessResultBean> modelCallback) {
        CompanyProductInfoBean infoBean = getInfoBeanFromViewModel(infoViewModel);
        getEditCompanyProductInfoDataApi().createCompanyProductInfo(infoBean, new UwaRecruitmentApiCallback<EditSuccessResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(EditSuccessResultBean editSuccessResultBean) {
                modelCallback.modelSuccess(editSuccessResultBean);
            }
        });
    }

    /**
     * Uses the same mapping as create, so the product id goes into the request only when the view
     * model holds a non-empty one.
     */
    public void upDataCompanyProductInfo(CompanyProductInfoViewModel infoViewModel, BaseModelCallback<EditSuccessResultBean> modelCallback) {
        CompanyProductInfoBean infoBean = getInfoBeanFromViewModel(infoViewModel);
        getEditCompanyProductInfoDataApi().upDataCompanyProductInfo(infoBean, new UwaRecruitmentApiCallback<EditSuccessResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(EditSuccessResultBean editSuccessResultBean) {
                modelCallback.modelSuccess(editSuccessResultBean);
            }
        });
    }

    /**
     * Forwards the file type, URI string and name with a fixed "4" argument. The upload result
     * bean is relayed as it comes back.
     */
    public void upProductInfoFile(String fileUriString, int fileType, String fileName, BaseModelCallback<UpDataToOssResultBean> modelCallback) {
        getUpDataToOssApi().upFileToALiOssWithApi(fileType, "4", fileUriString, fileName, new UwaRecruitmentApiCallback<UpDataToOssResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(UpDataToOssResultBean upDataToOssResultBean) {
                modelCallback.modelSuccess(upDataToOssResultBean);
            }
        });
    }

    /**
     * Only a non-empty productId is copied, so a product whose id is still "" is sent without one.
     * productUrl comes from imageUrl when type is "img" and from videoUrl when it is "video". For
     * any other type, such as "" when no media was picked, productUrl is left unset.
     */
    private CompanyProductInfoBean getInfoBeanFromViewModel(CompanyProductInfoViewModel infoViewModel) {
        CompanyProductInfoBean infoBean = new CompanyProductInfoBean();
        infoBean.setType(infoViewModel.getType());
        if (!infoViewModel.getProductId().equals("")) {
            infoBean.setProductId(infoViewModel.getProductId());
        }
        infoBean.setLogoUrl(infoViewModel.getLogoUrl());
        infoBean.setProductName(infoViewModel.getProductName());
        infoBean.setOnlineTime(infoViewModel.getOnlineTime());
        if (infoViewModel.getType().equals("img")) {
            infoBean.setProductUrl(infoViewModel.getImageUrl());
        } else if (infoViewModel.getType().equals("video")) {
            infoBean.setProductUrl(infoViewModel.getVideoUrl());
        }
        return infoBean;
    }

    /**
     * Most view-model setters ignore empty values, so empty bean fields keep the default "". The
     * type is never copied directly; setImageUrl or setVideoUrl sets it. For example, a bean with
     * type "video" and a non-empty productUrl yields videoUrl = productUrl and type "video".
     */
    private CompanyProductInfoViewModel getViewModelFromInfoBean(CompanyProductInfoBean infoBean) {
        CompanyProductInfoViewModel viewModel = new CompanyProductInfoViewModel();
        if (infoBean == null) {
            return viewModel;
        }
        viewModel.setProductId(infoBean.getProductId());
        viewModel.setProductName(infoBean.getProductName());
        viewModel.setLogoUrl(infoBean.getLogoUrl());
        viewModel.setOnlineTime(infoBean.getOnlineTime());
        if (infoBean.getType().equals("img")) {
            viewModel.setImageUrl(infoBean.getProductUrl());
        } else if (infoBean.getType().equals("video")) {
            viewModel.setVideoUrl(infoBean.getProductUrl());
        }
        return viewModel;
    }

}
