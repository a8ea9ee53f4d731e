/*
 * Adds no members; all behaviour is inherited from BaseUwaWebViewModel, and the class gives a
 * separate model type.
 */
package com.syvibex.mproduct.Model.center;

import com.syvibex.mproduct.Base.BaseUwa.model.BaseUwaWebViewModel;

public class AgreementWebModel extends BaseUwaWebViewModel {
}
