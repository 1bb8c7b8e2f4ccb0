/*
 * A merged mapper whose only delegate is the app mapper registered below.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name (the processor would generate it): the app's own
 * mapper, com.caldenex.medical.DataBinderMapperImpl, which brings in its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private, so only androidx.databinding code creates it.
     */
    DataBinderMapperImpl() {
        addMapper(new com.caldenex.medical.DataBinderMapperImpl());
    }
}
