// Stands in for the class the data-binding compiler generates (androidx.databinding.DataBinderMapperImpl);
// no artifact ships it.
package androidx.databinding;

/**
 * DataBindingUtil's static initializer does {@code new androidx.databinding.DataBinderMapperImpl()},
 * and the databinding-runtime aar deliberately does not contain this class.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.syvibex.mproduct.DataBinderMapperImpl());
  }
}
