package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads. The app's mapper collects every other one.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.selmeria.school.DataBinderMapperImpl());
  }
}
