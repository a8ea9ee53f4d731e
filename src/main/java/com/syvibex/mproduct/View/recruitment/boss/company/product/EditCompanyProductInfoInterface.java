/*
 * Declares what a screen for editing one company product offers: a completeness check that returns
 * a boolean, a fetch by request bean, a delete by id, and create, update and view-filling calls
 * that each take a CompanyProductInfoViewModel.
 */
package com.syvibex.mproduct.View.recruitment.boss.company.product;

import com.syvibex.mproduct.View.recruitment.boss.company.product.m.EditCompanyProductInfoDataApi;
import com.syvibex.mproduct.View.recruitment.boss.company.product.v.CompanyProductInfoViewModel;

public interface EditCompanyProductInfoInterface {

    boolean checkInfoCompletion();

    void requestProductInfo(EditCompanyProductInfoDataApi.GetCompanyProductInfoRequestBean requestBean);

    void deleteEditInfo(String deleteId);

    void upDataEditInfo(CompanyProductInfoViewModel infoViewModel);

    void createProductInfo(CompanyProductInfoViewModel infoViewModel);

    void initViewData(CompanyProductInfoViewModel infoViewModel);

}
