/*
 * Returns a list holding a single mapper, the data-binding base-adapters library's
 * DataBinderMapperImpl; the static block only creates an empty SparseIntArray.
 */
package com.dalladex.halloweenphotoeditor;

import X.a_2;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends a_2 {
@Override
    public final List a(){
        ArrayList arrayList = new ArrayList(1);
    arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return arrayList;
}

    static {
        new SparseIntArray(0);
    }
}
