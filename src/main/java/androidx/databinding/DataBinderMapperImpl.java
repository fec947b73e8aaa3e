package androidx.databinding;

/**
 * The app's data binding mapper that DataBindingUtil loads: the app module's mapper, which brings
 * in the AI module's and the library's through its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new com.selviro.yinpage.DataBinderMapperImpl());
    }
}
