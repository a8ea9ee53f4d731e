/*
 * Hosts the course order confirmation page. Static launchers turn a product id, course items, an
 * id list or a promotion bean into a serializable list of TradeCheckOutApi.ProductInfo. Each
 * starts this activity with that list in an Intent, along with a source-page name and, for some
 * callers, a promotion id or a basket-removal flag. init reads those extras back, fills in
 * defaults and adds one CourseOrderPayFragment carrying them to the content container. The extra
 * keys the launchers write must match the ones init reads.
 */
package com.syvibex.mproduct.Order.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.syvibex.mproduct.Api.Edu.TradeApi.TradeCheckOutApi;
import com.syvibex.mproduct.Base.BaseTypeView.Page.BaseViewPagerActivity;
import com.syvibex.mproduct.Edu.Common.CourseInfoItem;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.EmptyHelper;

import java.util.ArrayList;
import java.util.List;

public class CourseOrderPayActivity
        extends BaseViewPagerActivity
{

    /**
     * Extra key for the product list, shared by every launcher and by init; changing it on one
     * side only would give init a null list, and then no fragment is added.
     */
    private static final String productInfoListKey = "courseInfoItemList";

    @Override
    protected boolean isSingleContentPage() {
        return true;
    }

    /**
     * Wraps a single product id in a one-element list and returns without starting anything when
     * the id is empty or the context is null. No promotion id or basket flag is sent, so init
     * falls back to an empty promotion id and false.
     */
    public static void launcherActivityByProductId(Context context, String productId, String comeFromPage)
    {
        if ((EmptyHelper.isEmpty(productId)) || (context == null)) {
            return;
        }
        ArrayList<TradeCheckOutApi.ProductInfo> productInfoArrayList = new ArrayList<>(1);
        TradeCheckOutApi.ProductInfo productInfo = new TradeCheckOutApi.ProductInfo();
        productInfo.setProductId(productId);
        productInfoArrayList.add(productInfo);

        Intent intent = new Intent(context, CourseOrderPayActivity.class);
        intent.putExtra(productInfoListKey, productInfoArrayList);
        intent.putExtra("comeFromPageKey", comeFromPage);
        context.startActivity(intent);
    }

    /**
     * Wraps one course item in a list and delegates to the list overload, so both paths build the
     * Intent the same way.
     */
    public static void launcherActivityByCourseInfo(Context context, CourseInfoItem courseInfoItem, String comeFromPage)
    {
        if ((courseInfoItem == null) || (context == null)) {
            return;
        }
        ArrayList<CourseInfoItem> courseInfoItemArrayList = new ArrayList<>(1);
        courseInfoItemArrayList.add(courseInfoItem);

        launcherActivityByCourseInfo(context, courseInfoItemArrayList, comeFromPage);
    }

    /**
     * Uses each course's numeric course id, turned into text with String.valueOf, as the product
     * id; for example, course id 42 becomes product id "42". Returns early on a null or empty list
     * or a null context.
     */
    public static void launcherActivityByCourseInfo(Context context, ArrayList<CourseInfoItem> courseInfoItemList, String comeFromPage) {
        if ((courseInfoItemList == null) || (courseInfoItemList.isEmpty()) || (context == null)) {
            return;
        }
        ArrayList<TradeCheckOutApi.ProductInfo> productInfoList = new ArrayList<>();
        for (CourseInfoItem courseInfoItem : courseInfoItemList) {
            TradeCheckOutApi.ProductInfo productInfo = new TradeCheckOutApi.ProductInfo();
            productInfo.setProductId(String.valueOf(courseInfoItem.getCourseId()));
            productInfoList.add(productInfo);
        }
        Intent intent = new Intent(context, CourseOrderPayActivity.class);
        intent.putExtra(productInfoListKey, productInfoList);
        intent.putExtra("comeFromPageKey", comeFromPage);
        context.startActivity(intent);
    }

    /**
     * Skips empty ids while building the list and forwards salesInfo under the promotion extra
     * key. If every id is empty, an empty list is sent, and init then adds no fragment.
     */
    public static void launcherActivityFromSalesChannel(Context context, List<String> productIdList, String comeFromPage,String salesInfo) {
        if ((productIdList == null) || (productIdList.isEmpty()) || (context == null)) {
            return;
        }
        ArrayList<TradeCheckOutApi.ProductInfo> productInfoList = new ArrayList<>();
        for (String productId : productIdList) {
            if (TextUtils.isEmpty(productId)) {
                continue;
            }
            TradeCheckOutApi.ProductInfo productInfo = new TradeCheckOutApi.ProductInfo();
            productInfo.setProductId(productId);
            productInfoList.add(productInfo);
        }
        Intent intent = new Intent(context, CourseOrderPayActivity.class);
        intent.putExtra(productInfoListKey, productInfoList);
        intent.putExtra("comeFromPageKey", comeFromPage);
        intent.putExtra("salesInfoKey",salesInfo);
        context.startActivity(intent);
    }

    /**
     * 从活动页面进入支付页报名课程
     * @param context
     * @param productIdInfoBean 包含产品列表信息
     * @param promotionId 活动的id
     */
    public static void launcherActivityByProductsIdInfo(Context context, TradeCheckOutApi.ProductsIdInfoBean productIdInfoBean,String promotionId){
        if(productIdInfoBean == null ||  context == null){
            return;
        }
        // The bean's own item list goes into the Intent as is, so the caller supplies the product
        // infos already built.
        ArrayList<TradeCheckOutApi.ProductInfo> productInfoArrayList = productIdInfoBean.getItems();
        if (productInfoArrayList == null || productInfoArrayList.isEmpty()){
            return;
        }
        Intent intent = new Intent(context, CourseOrderPayActivity.class);
        intent.putExtra(productInfoListKey, productInfoArrayList);
        intent.putExtra("comeFromPageKey","活动");//来源页面名称
        intent.putExtra("salesInfoKey",promotionId);//活动id
        context.startActivity(intent);
    }

    /**
     * Filters ids the same way as the sales-channel launcher, but sets the removeFromBasket extra
     * to true instead of sending a promotion id; the fragment receives that flag through its
     * arguments.
     */
    public static void launcherActivityFromShoppingByIds(Context context, List<String> productIdList, String comeFromPage) {
        if ((productIdList == null) || (productIdList.isEmpty()) || (context == null)) {
            return;
        }
        ArrayList<TradeCheckOutApi.ProductInfo> productInfoList = new ArrayList<>();
        for (String productId : productIdList) {
            if (TextUtils.isEmpty(productId)) {
                continue;
            }
            TradeCheckOutApi.ProductInfo productInfo = new TradeCheckOutApi.ProductInfo();
            productInfo.setProductId(productId);
            productInfoList.add(productInfo);
        }
        Intent intent = new Intent(context, CourseOrderPayActivity.class);
        intent.putExtra(productInfoListKey, productInfoList);
        intent.putExtra("comeFromPageKey", comeFromPage);
        intent.putExtra("removeFromBasket", true);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        barTitle.setText("订单确认");
        barTitle.setTextSize(16);
        barTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        Intent intent = getIntent();
        ArrayList<TradeCheckOutApi.ProductInfo> productInfoArrayList = null;
        String comeFromPage = "";
        String salesInfoId = "";
        Boolean removeFromBasket = false;
        if (intent != null) {
            // The unchecked cast relies on every launcher storing an ArrayList of ProductInfo
            // under this key.
            productInfoArrayList = (ArrayList<TradeCheckOutApi.ProductInfo>) intent.getSerializableExtra(productInfoListKey);
            comeFromPage = intent.getStringExtra("comeFromPageKey");
            salesInfoId = intent.getStringExtra("salesInfoKey");
            removeFromBasket = intent.getBooleanExtra("removeFromBasket", false);
            // A missing or empty source page defaults to the course label, and a missing promotion
            // id becomes empty, so the fragment never receives null for either.
            if (TextUtils.isEmpty(comeFromPage)) {
                comeFromPage = "学堂课程";
            }
            if (TextUtils.isEmpty(salesInfoId)){
                salesInfoId = "";
            }
        }
        // Without a non-empty product list no fragment is added, and the content container stays
        // empty.
        if ((productInfoArrayList != null) && (!productInfoArrayList.isEmpty())) {
            getSupportFragmentManager().beginTransaction().add(R.id.singe_page_content_layout,
                    CourseOrderPayFragment.newInstance(productInfoArrayList, comeFromPage, removeFromBasket, salesInfoId), "CourseOrderPayFragment")
                    .commit();
        }
    }
}
