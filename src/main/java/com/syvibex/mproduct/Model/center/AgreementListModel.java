/*
 * Adds no members; all behaviour is inherited from BaseEduModel, and the class gives a separate
 * model type.
 */
package com.syvibex.mproduct.Model.center;

import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;

public class AgreementListModel extends BaseEduModel {
}
