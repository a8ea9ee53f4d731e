/*
 * Declares the three calls a presenter offers for one CompanyInfoModel: filling the view from it,
 * checking it and saving it.
 */
package com.syvibex.mproduct.View.recruitment.boss.company.info.p;

import com.syvibex.mproduct.View.recruitment.boss.company.info.v.CompanyInfoModel;

/**
 * 描述 controller层
 */

public interface EditCompanyInfoPresenterInterface {
    void initCompanyInfoView(CompanyInfoModel companyInfoModel);
    void checkCompanyInfo(CompanyInfoModel companyInfoModel);
    void saveCompanyInfo(CompanyInfoModel companyInfoModel);
}
