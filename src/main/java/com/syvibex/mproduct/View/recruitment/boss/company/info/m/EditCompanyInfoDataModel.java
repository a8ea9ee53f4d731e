/*
 * Loads, updates and creates a company profile through one lazily created EditCompanyInfoApi.
 * getCompanyInfo maps the server result the same way as CompanyInfoDataModel and also keeps that
 * result in resultBean. upDataCompanyInfo and createCompanyInfo both build their request with
 * getApiBeanFromCompanyInfoModel, which compares name and scale against the kept result. A
 * successful getCompanyInfo must therefore come first if unchanged values are to be left out of
 * the request. Both pass the server's EditCompanyInfoResultBean or error bean to the callback
 * unchanged.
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

public class EditCompanyInfoDataModel extends BaseRecruitmentModel {

	private EditCompanyInfoApi editCompanyInfoApi = null;
	/**
	 * Last non-null result mapped by getCompanyInfoModelFromApiBean, and null until a fetch
	 * succeeds with a body. It is replaced on each such fetch and serves as the baseline that
	 * getApiBeanFromCompanyInfoModel compares name and scale against.
	 */
	private EditCompanyInfoApi.GetEditCompanyInfoResultBean resultBean = null;

	private EditCompanyInfoApi getEditCompanyInfoApi() {
		if (null == editCompanyInfoApi) {
			editCompanyInfoApi = new EditCompanyInfoApi();
		}
		return editCompanyInfoApi;
	}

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

	/**
	 * The request bean is built synchronously before the call, so it reflects the model at call
	 * time; the server reply is passed on without mapping.
	 */
	public void upDataCompanyInfo(CompanyInfoModel requestBean, final BaseModelCallback<EditCompanyInfoApi.EditCompanyInfoResultBean> modelCallback) {
		getEditCompanyInfoApi().upDataEditCompanyInfo(getApiBeanFromCompanyInfoModel(requestBean), new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<EditCompanyInfoApi.EditCompanyInfoResultBean>() {
			@Override
			public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
				modelCallback.modelFail(errorBean);
			}

			@Override
			public void onSuccess(EditCompanyInfoApi.EditCompanyInfoResultBean resultBean) {
				modelCallback.modelSuccess(resultBean);
			}
		});
	}

	/**
	 * Builds its request the same way as upDataCompanyInfo; only the API method differs. With no
	 * earlier fetch, resultBean is null, so a non-empty name and the scale are always included.
	 */
	public void createCompanyInfo(CompanyInfoModel requestBean, final BaseModelCallback<EditCompanyInfoApi.EditCompanyInfoResultBean> modelCallback) {
		getEditCompanyInfoApi().createEditCompanyInfo(getApiBeanFromCompanyInfoModel(requestBean), new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<EditCompanyInfoApi.EditCompanyInfoResultBean>() {
			@Override
			public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
				modelCallback.modelFail(errorBean);
			}

			@Override
			public void onSuccess(EditCompanyInfoApi.EditCompanyInfoResultBean resultBean) {
				modelCallback.modelSuccess(resultBean);
			}
		});
	}

	private CompanyInfoModel getCompanyInfoModelFromApiBean(EditCompanyInfoApi.GetEditCompanyInfoResultBean resultBean) {
		CompanyInfoModel companyInfoModel = new CompanyInfoModel();

		if (null != resultBean) {
			// Setting the baseline here is what lets later updates leave out an unchanged name or
			// scale.
			this.resultBean = resultBean;
			companyInfoModel.setCompanyName(resultBean.getCompanyName() == null ? "" : resultBean.getCompanyName());
			// -1 is used when the server gives no scale id; a later update still sends the scale,
			// because the kept result's scale id is null.
			companyInfoModel.setCompanyScale(resultBean.getScaleId() == null ? -1 : resultBean.getScaleId());
			companyInfoModel.setCompanySubhead(resultBean.getSubTitle() == null ? "" : resultBean.getSubTitle());
			companyInfoModel.setCompanyLogoUrl(resultBean.getLogoUrl() == null ? "" : resultBean.getLogoUrl());
			companyInfoModel.setCompanyIntroduce(resultBean.getCompanyDesc() == null ? "" : resultBean.getCompanyDesc());
			companyInfoModel.setCompanyAddress(resultBean.getCompanyAddress() == null ? "" : resultBean.getCompanyAddress());
			companyInfoModel.setCompanyId(resultBean.getCompanyId() == null ? "" : resultBean.getCompanyId());

			List<EditCompanyInfoApi.GetEditCompanyInfoResultBean.CompanyProductsBean> companyProducts = resultBean.getCompanyProducts();
			if (null != companyProducts) {
				ArrayList<CompanyProductInfoViewModel> productInfoViewModelList = new ArrayList<>();
				for (EditCompanyInfoApi.GetEditCompanyInfoResultBean.CompanyProductsBean product : companyProducts) {
					CompanyProductInfoViewModel productInfoViewModel = new CompanyProductInfoViewModel();
					productInfoViewModel.setProductId(product.getProductId());
					productInfoViewModel.setOnlineTime(product.getOnlineTime());
					productInfoViewModel.setProductName(product.getProductName());
					productInfoViewModel.setLogoUrl(product.getLogoUrl());

					// Only "img" or "video" sets a media URL. Other types leave both URLs unset,
					// but the product stays in the list.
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

	/**
	 * Name and scale are sent when nothing was fetched for them or when they differ from the last
	 * fetched result; the other text fields, logo, sources and products are always taken from the model.
	 */
	private EditCompanyInfoApi.EditCompanyInfoBean getApiBeanFromCompanyInfoModel(CompanyInfoModel companyInfoModel) {
		EditCompanyInfoApi.EditCompanyInfoBean editCompanyInfoBean = new EditCompanyInfoApi.EditCompanyInfoBean();
		// Without an earlier fetched name, a typed name is sent as is.
		if (null == resultBean || TextUtils.isEmpty(resultBean.getCompanyName())) {
			if (!TextUtils.isEmpty(companyInfoModel.getCompanyName())) {
				editCompanyInfoBean.setCompanyName(companyInfoModel.getCompanyName().toString());
			}
		} else if (!resultBean.getCompanyName().equals(companyInfoModel.getCompanyName())) {
			// Reached only when a name was fetched and the model's name differs from it. For
			// example, fetched "Acme" with model "Acme Ltd" sends "Acme Ltd", while model "Acme"
			// sends no name.
			editCompanyInfoBean.setCompanyName(companyInfoModel.getCompanyName().toString());
		}

		// Scale is sent when the server had returned none, or when the model now holds a
		// different value.
		if (null == resultBean || null == resultBean.getScaleId() || !resultBean.getScaleId().equals(companyInfoModel.getCompanyScale())) {
			// For example, fetched scale 2 with model scale 2 leaves scale out; model scale 3, or
			// no fetched scale, sends the model's value.
			editCompanyInfoBean.setScaleId(companyInfoModel.getCompanyScale());
		}

		// The company id is set only when non-empty, so a create from a model without an id sends
		// none.
		if (!TextUtils.isEmpty(companyInfoModel.getCompanyId())) {
			editCompanyInfoBean.setCompanyId(companyInfoModel.getCompanyId());
		}

		// toString is called on subhead, introduce and address, so the model must hold non-null
		// values for them; values mapped from a fetch are empty strings, not null.
		editCompanyInfoBean.setSubTitle(companyInfoModel.getCompanySubhead().toString());
		editCompanyInfoBean.setLogoUrl(companyInfoModel.getCompanyLogoUrl());
		editCompanyInfoBean.setCompanyDesc(companyInfoModel.getCompanyIntroduce().toString());
		editCompanyInfoBean.setCompanyAddress(companyInfoModel.getCompanyAddress().toString());

		ArrayList<CompanySourcesViewModel> companySourcesList = companyInfoModel.getCompanySourcesList();
		// Only each source's URL is copied, and its type is not part of the request. The source
		// list must be non-null because its size is read to size the new list.
		ArrayList<EditCompanyInfoApi.EditCompanyInfoBean.SourcesBean> sourcesBeen = new ArrayList<>(companySourcesList.size());

		for (CompanySourcesViewModel companySourcesViewModel : companySourcesList) {
			EditCompanyInfoApi.EditCompanyInfoBean.SourcesBean sourcesBean = new EditCompanyInfoApi.EditCompanyInfoBean.SourcesBean();
			sourcesBean.setUrl(companySourcesViewModel.getSourceUrl());
			sourcesBeen.add(sourcesBean);
		}

		editCompanyInfoBean.setCompanySourcesList(sourcesBeen);

		ArrayList<CompanyProductInfoViewModel> productInfoModelList = companyInfoModel.getProductInfoModelList();
		// Product ids are joined with commas: ids 3 and 7 give "3,7," and the trailing comma is
		// removed below.
		StringBuilder stringBuilder = new StringBuilder("");
		for (CompanyProductInfoViewModel productInfoModel : productInfoModelList) {
			stringBuilder.append(productInfoModel.getProductId() + ",");
		}

		// An empty product list leaves the builder empty, so companyProductIds is not set at all.
		if (!TextUtils.isEmpty(stringBuilder)) {
			stringBuilder.deleteCharAt(stringBuilder.length() - 1);
			editCompanyInfoBean.setCompanyProductIds(stringBuilder.toString());

		}
		return editCompanyInfoBean;
	}
}
