/*
 * Maps layout resource ids to generated binding classes for the data-binding runtime. Only
 * ai_item_device is known here: its id resolves to AiItemDeviceBinding, while other layout ids
 * give null from getDataBinder and other tags give 0 from getLayoutId.
 */
package com.selviro.ai;

import binding.AiItemDeviceBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selviro.yinpage.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps each layout resource to a small local index, 1 for ai_item_device. SparseIntArray.get
     * returns 0 for an absent key, and getDataBinder treats that as an unknown layout.
     */
    public static final SparseIntArray layoutIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(1);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.ai_item_device, 1);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutRes) {
        int localizedLayoutId = layoutIds.get(layoutRes);
        // An unknown layout falls through to null without looking at the view. For a known layout,
        // a view with no tag is an error.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1:
                    // Only the exact tag "layout/ai_item_device_0" is accepted. Any other non-null
                    // tag throws instead of returning null, so a mismatched view fails at once.
                    if ("layout/ai_item_device_0".equals(tag)) {
                        return new AiItemDeviceBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for ai_item_device is invalid. Received: " + tag);
            }
        }
        return null;
    }

    /** No layout of this module binds several root views. */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutRes) {
        return null;
    }

    /** The layout id for a binding tag such as "layout/ai_item_device_0"; 0 when unknown. */
    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        return "layout/ai_item_device_0".equals(tag) ? R.layout.ai_item_device : 0;
    }

    /** This module's layouts declare no binding variables, so only the id 0 ("_all") is named. */
    @Override
    public final String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<DataBinderMapper>(1);
        // Lists the data-binding library's base-adapters mapper as the single dependency.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }
}
