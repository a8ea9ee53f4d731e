/*
 * Fetches a company's editable profile through a lazily created EditCompanyInfoApi and turns the
 * server result into a CompanyInfoModel for the caller. getCompanyInfo passes the request to the
 * API. An error bean goes straight to modelFail, while a success is first mapped by
 * getCompanyInfoModelFromApiBean and then given to modelSuccess. The mapping replaces missing text
 * fields with empty strings and a missing scale with -1, and converts the product and source lists
 * into view models.
 */
package com.syvibex.mproduct.View.recruitment.boss.company.info.m;

import android.text.TextUtils;

import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.View.recruitment.boss.company.info.v.CompanyInfoModel;
import com.syvibex.mproduct.View.recruitment.boss.company.info.v.companyImageList.CompanySourcesViewModel;
import com.syvibex.mproduct.View.recruitment.boss.company.product.v.CompanyProductInfoViewModel;

import java.util.ArrayList;
import java.util.List;

public class CompanyInfoDataModel extends BaseRecruitmentModel {

	/**
	 * Built on first use by getEditCompanyInfoApi and reused by every later call on this instance.
	 */
	private EditCompanyInfoApi editCompanyInfoApi = null;
	private EditCompanyInfoApi.GetEditCompanyInfoResultBean resultBean = null;

	/**
	 * Returns nothing directly; the outcome arrives later through modelFail or modelSuccess when
	 * the API calls back.
	 */
	public void getCompanyInfo(EditCompanyInfoApi.GetEditCompanyInfoRequestBean requestBean, final BaseModelCallback<CompanyInfoModel> modelCallback) {
		getEditCompanyInfoApi().getEditCompanyInfo(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<EditCompanyInfoApi.GetEditCompanyInfoResultBean>() {
			@Override
			public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
				modelCallback.modelFail(errorBean);
			}

			@Override
			public void onSuccess(EditCompanyInfoApi.GetEditCompanyInfoResultBean resultBean) {
				modelCallback.modelSuccess(getCompanyInfoModelFromApiBean(resultBean));
			}
		});
	}

	private EditCompanyInfoApi getEditCompanyInfoApi() {
		if (null == editCompanyInfoApi) {
			editCompanyInfoApi = new EditCompanyInfoApi();
		}
		return editCompanyInfoApi;
	}

	/**
	 * A null result still yields a new CompanyInfoModel rather than null, with none of its setters
	 * called, so modelSuccess never receives null from here.
	 */
	private CompanyInfoModel getCompanyInfoModelFromApiBean(EditCompanyInfoApi.GetEditCompanyInfoResultBean resultBean) {
		CompanyInfoModel companyInfoModel = new CompanyInfoModel();

		if (null != resultBean) {
			// Keeps the latest non-null result on this instance.
			this.resultBean = resultBean;
			companyInfoModel.setCompanyName(resultBean.getCompanyName() == null ? "" : resultBean.getCompanyName());
			// -1 marks an unknown scale, so a result with no scale id gives companyScale -1.
			companyInfoModel.setCompanyScale(resultBean.getScaleId() == null ? -1 : resultBean.getScaleId());
			companyInfoModel.setCompanySubhead(resultBean.getSubTitle() == null ? "" : resultBean.getSubTitle());
			companyInfoModel.setCompanyLogoUrl(resultBean.getLogoUrl() == null ? "" : resultBean.getLogoUrl());
			companyInfoModel.setCompanyIntroduce(resultBean.getCompanyDesc() == null ? "" : resultBean.getCompanyDesc());
			companyInfoModel.setCompanyAddress(resultBean.getCompanyAddress() == null ? "" : resultBean.getCompanyAddress());
			companyInfoModel.setCompanyId(resultBean.getCompanyId() == null ? "" : resultBean.getCompanyId());

			List<EditCompanyInfoApi.GetEditCompanyInfoResultBean.CompanyProductsBean> companyProducts = resultBean.getCompanyProducts();
			// A null product list leaves the model's product list unset, while an empty one sets
			// an empty list.
			if (null != companyProducts) {
				ArrayList<CompanyProductInfoViewModel> productInfoViewModelList = new ArrayList<>();
				for (EditCompanyInfoApi.GetEditCompanyInfoResultBean.CompanyProductsBean product : companyProducts) {
					CompanyProductInfoViewModel productInfoViewModel = new CompanyProductInfoViewModel();
					productInfoViewModel.setProductId(product.getProductId());
					productInfoViewModel.setOnlineTime(product.getOnlineTime());
					productInfoViewModel.setProductName(product.getProductName());
					productInfoViewModel.setLogoUrl(product.getLogoUrl());
					// Only the types "img" and "video" fill a media URL. With any other type or an
					// empty type both stay unset, but the product is still added.
					if (!TextUtils.isEmpty(product.getType())) {
						// 赋值视频或者图片
						if (product.getType().equals("img")) {
							productInfoViewModel.setImageUrl(product.getProductUrl());
						} else if (product.getType().equals("video")) {
							productInfoViewModel.setVideoUrl(product.getProductUrl());
						}
					}


					productInfoViewModelList.add(productInfoViewModel);
				}

				companyInfoModel.setProductInfoModelList(productInfoViewModelList);
			}


			List<EditCompanyInfoApi.GetEditCompanyInfoResultBean.CompanySourcesBean> companySources = resultBean.getCompanySources();
			// Sources are copied one to one, with URL and type, in server order; as with products,
			// a null list skips the setter.
			if (null != companySources) {
				ArrayList<CompanySourcesViewModel> companySourcesViewModels = new ArrayList<>();
				for (EditCompanyInfoApi.GetEditCompanyInfoResultBean.CompanySourcesBean companySourcesBean : companySources) {
					CompanySourcesViewModel companySourcesViewModel = new CompanySourcesViewModel();
					companySourcesViewModel.setSourceUrl(companySourcesBean.getSourceUrl());
					companySourcesViewModel.setSourceType(companySourcesBean.getType());

					companySourcesViewModels.add(companySourcesViewModel);
				}
				companyInfoModel.setCompanySourcesList(companySourcesViewModels);
			}
		}
		return companyInfoModel;
	}
}
