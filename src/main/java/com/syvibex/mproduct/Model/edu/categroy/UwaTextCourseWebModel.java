package com.syvibex.mproduct.Model.edu.categroy;

import com.syvibex.mproduct.Base.BaseUwa.model.BaseUwaWebViewModel;

/**
 * UwaWeb页面的Model
 */
public class UwaTextCourseWebModel extends BaseUwaWebViewModel {

}
