/*
 * Implements the three presenter calls, each given a CompanyInfoModel. None of the bodies read or
 * change the model, and none touch any view.
 */
package com.syvibex.mproduct.View.recruitment.boss.company.info.p;

import com.syvibex.mproduct.View.recruitment.boss.company.info.v.CompanyInfoModel;

public class EditCompanyInfoPresenter implements EditCompanyInfoPresenterInterface {

    @Override
    public void initCompanyInfoView(CompanyInfoModel companyInfoModel) {

    }

    @Override
    public void checkCompanyInfo(CompanyInfoModel companyInfoModel) {

    }

    @Override
    public void saveCompanyInfo(CompanyInfoModel companyInfoModel) {

    }
}
