/*
 * Empty presenter that ties the order list fragment to its model and adds nothing beyond its base
 * class.
 */
package com.syvibex.mproduct.Presenter.edu.order;

import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Model.edu.order.OrderListModel;
import com.syvibex.mproduct.View.edu.order.OrderListFragment;

public class OrderListPresenter extends BasePresenter<OrderListFragment, OrderListModel> {
}
