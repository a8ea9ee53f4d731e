/*
 * Empty scan-result model; behavior comes from BaseUwaWebViewModel.
 */
package com.syvibex.mproduct.Model.edu.scan;

import com.syvibex.mproduct.Base.BaseUwa.model.BaseUwaWebViewModel;

public class UwaScanResultModel extends BaseUwaWebViewModel {

}
