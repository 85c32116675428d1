package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name; the data-binding compiler would generate
 * it. It hands every lookup to the SDK's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new sg.cylera.sdkosp.DataBinderMapperImpl());
  }
}
