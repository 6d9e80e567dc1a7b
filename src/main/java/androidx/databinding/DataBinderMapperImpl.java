package androidx.databinding;

/**
 * DataBindingUtil creates this class by name; it merges the app's mapper, which lists the mapper
 * of databinding-adapters through collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.tw.lordevo.DataBinderMapperImpl());
  }
}
