/*
 * A plain holder for one company profile, which the edit view reads and writes one field at a
 * time. Every field starts non-null: the strings are empty, both lists are empty and the scale is
 * -1. A fresh model can therefore be shown without null checks, unless a setter stores null. The
 * list getters return the stored list itself and the list setters keep the list they are given, so
 * any holder of such a list shares it with the model.
 */
package com.syvibex.mproduct.View.recruitment.boss.company.info.v;

import com.syvibex.mproduct.View.recruitment.boss.company.info.v.companyImageList.CompanySourcesViewModel;
import com.syvibex.mproduct.View.recruitment.boss.company.product.v.CompanyProductInfoViewModel;

import java.util.ArrayList;

public class CompanyInfoModel {
    private String companyId = "";
    private CharSequence companyName = "";
    private CharSequence companySubhead = "";
    private String companyLogoUrl = "";
    /**
     * Reached through getCompanySourcesList and setCompanySourcesList; the view points this at its
     * image adapter's own data list, so the two stay in step.
     */
    private ArrayList<CompanySourcesViewModel> companyImageList = new ArrayList<>();
    private ArrayList<CompanyProductInfoViewModel> productInfoModelList = new ArrayList<>();
    /**
     * Declared as CharSequence so a String or an Editable fits. The view stores Strings for the
     * name and subhead, but passes the Editable itself for the introduction and the address.
     */
    private CharSequence companyIntroduce = "";
    /**
     * The view stores the picker's position index here, not a display text; -1 stays until a scale
     * is picked.
     */
    private Integer companyScale = -1;
    private CharSequence companyAddress = "";

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public CharSequence getCompanyName() {
        return companyName;
    }

    public void setCompanyName(CharSequence companyName) {
        this.companyName = companyName;
    }

    public CharSequence getCompanySubhead() {
        return companySubhead;
    }

    public void setCompanySubhead(CharSequence companySubhead) {
        this.companySubhead = companySubhead;
    }

    public String getCompanyLogoUrl() {
        return companyLogoUrl;
    }

    public void setCompanyLogoUrl(String companyLogoUrl) {
        this.companyLogoUrl = companyLogoUrl;
    }

    public ArrayList<CompanySourcesViewModel> getCompanySourcesList() {
        return companyImageList;
    }

    public void setCompanySourcesList(ArrayList<CompanySourcesViewModel> companyImageList) {
        this.companyImageList = companyImageList;
    }

    public ArrayList<CompanyProductInfoViewModel> getProductInfoModelList() {
        return productInfoModelList;
    }

    public void setProductInfoModelList(ArrayList<CompanyProductInfoViewModel> productInfoModelList) {
        this.productInfoModelList = productInfoModelList;
    }

    public CharSequence getCompanyIntroduce() {
        return companyIntroduce;
    }

    public void setCompanyIntroduce(CharSequence companyIntroduce) {
        this.companyIntroduce = companyIntroduce;
    }

    public Integer getCompanyScale() {
        return companyScale;
    }

    public void setCompanyScale(Integer companyScale) {
        this.companyScale = companyScale;
    }

    public CharSequence getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(CharSequence companyAddress) {
        this.companyAddress = companyAddress;
    }
}
