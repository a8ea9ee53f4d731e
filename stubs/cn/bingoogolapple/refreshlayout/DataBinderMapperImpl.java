// Stands in for the class the data-binding compiler generates (cn.bingoogolapple.refreshlayout.DataBinderMapperImpl);
// no artifact ships it.
package cn.bingoogolapple.refreshlayout;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * What the compiler generates for a library module that has data binding enabled but no binding
 * layouts (bga-refreshlayout): it knows no layout and no BR id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
