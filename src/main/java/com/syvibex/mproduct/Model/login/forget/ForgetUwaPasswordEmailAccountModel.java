/*
 * A model type with no members that only extends BaseEduModel.
 */
package com.syvibex.mproduct.Model.login.forget;

import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;

public class ForgetUwaPasswordEmailAccountModel extends BaseEduModel {
}
