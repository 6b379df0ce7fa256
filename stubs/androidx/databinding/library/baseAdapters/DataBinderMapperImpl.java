// Stand-in for AndroidX Data Binding's base adapters mapper.
package androidx.databinding.library.baseAdapters;

public class DataBinderMapperImpl extends X.a_2 {
}
