/*
 * Empty order model that adds nothing to BaseEduModel.
 */
package com.syvibex.mproduct.Model.edu.order;

import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;

public class OrderModel extends BaseEduModel {
}
