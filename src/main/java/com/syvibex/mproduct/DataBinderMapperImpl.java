/*
 * Maps layout resource IDs and view tags to binding classes for five layouts. A resource ID is
 * first translated through INTERNAL_LAYOUT_ID_LOOKUP to a small internal number, which picks the
 * binding class, and the view's tag must then match that layout's expected tag string. getLayoutId
 * goes the other way, from tag to resource ID, and convertBrIdToString turns binding variable IDs
 * into names. All lookup tables are static and filled once when their class loads.
 */
package com.syvibex.mproduct;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvibex.mproduct.databinding.ActivityCreditsExchangeBindingImpl;
import com.syvibex.mproduct.databinding.ActivityMessageCenterBindingImpl;
import com.syvibex.mproduct.databinding.ActivitySignInBindingImpl;
import com.syvibex.mproduct.databinding.MvvmBaseRefreshListBindingImpl;
import com.syvibex.mproduct.databinding.WidgetLayoutInviteFriendsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 is
   * kept to mean "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYCREDITSEXCHANGE = 1;

  private static final int LAYOUT_ACTIVITYMESSAGECENTER = 2;

  private static final int LAYOUT_ACTIVITYSIGNIN = 3;

  private static final int LAYOUT_MVVMBASEREFRESHLIST = 4;

  private static final int LAYOUT_WIDGETLAYOUTINVITEFRIENDS = 5;

  /**
   * Key is the R.layout resource ID and value is one of the five internal numbers above; the
   * switch in getDataBinder relies on these pairs staying in step.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_credits_exchange, LAYOUT_ACTIVITYCREDITSEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_center, LAYOUT_ACTIVITYMESSAGECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_in, LAYOUT_ACTIVITYSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mvvm_base_refresh_list, LAYOUT_MVVMBASEREFRESHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_layout_invite_friends, LAYOUT_WIDGETLAYOUTINVITEFRIENDS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_sign_in gives 3, and with tag "layout/activity_sign_in_0" the
    // LAYOUT_ACTIVITYSIGNIN case returns an ActivitySignInBindingImpl, while any other tag throws
    // IllegalArgumentException. An unknown ID gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout a missing tag throws instead of returning null, so an untagged view
      // fails at once.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCREDITSEXCHANGE: {
          if ("layout/activity_credits_exchange_0".equals(tag)) {
            return new ActivityCreditsExchangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_credits_exchange is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGECENTER: {
          if ("layout/activity_message_center_0".equals(tag)) {
            return new ActivityMessageCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNIN: {
          if ("layout/activity_sign_in_0".equals(tag)) {
            return new ActivitySignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_MVVMBASEREFRESHLIST: {
          if ("layout/mvvm_base_refresh_list_0".equals(tag)) {
            return new MvvmBaseRefreshListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mvvm_base_refresh_list is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETLAYOUTINVITEFRIENDS: {
          if ("layout/widget_layout_invite_friends_0".equals(tag)) {
            return new WidgetLayoutInviteFriendsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_layout_invite_friends is invalid. Received: " + tag);
        }
      }
    }
    // Null means the layout ID is not one of the five handled here.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // For a known layout this only checks that the first view carries a tag; every path that does
    // not throw returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag yields 0, the same "no layout" value used by the sparse lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any ID outside 0 to 8.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists a mapper from each of three libraries this module depends on.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.bingoogolapple.refreshlayout.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Index is the binding variable ID; entry 0 is "_all".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "inviteFriendsHandler");
      sKeys.put(2, "inviteFriendsViewModel");
      sKeys.put(3, "listAdapter");
      sKeys.put(4, "listLayoutManager");
      sKeys.put(5, "listViewModel");
      sKeys.put(6, "signinViewListener");
      sKeys.put(7, "signinViewModel");
      sKeys.put(8, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Mirrors INTERNAL_LAYOUT_ID_LOOKUP keyed by tag string, so adding a layout means updating
     * both tables, the constants and the switch together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_credits_exchange_0", R.layout.activity_credits_exchange);
      sKeys.put("layout/activity_message_center_0", R.layout.activity_message_center);
      sKeys.put("layout/activity_sign_in_0", R.layout.activity_sign_in);
      sKeys.put("layout/mvvm_base_refresh_list_0", R.layout.mvvm_base_refresh_list);
      sKeys.put("layout/widget_layout_invite_friends_0", R.layout.widget_layout_invite_friends);
    }
  }
}
