/*
 * Connects data binding to this module's two item layouts, item_device and item_device_scanned.
 * getDataBinder turns a layout id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks
 * the root view's tag and builds the matching binding class. getLayoutId maps a tag back to its
 * layout id. collectDependencies lists the other mappers that are registered alongside this one.
 */
package com.selviro.yinpage;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import binding.ItemDeviceBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants must be positive and distinct, because the lookup's missing-key result of
   * 0 marks a layout that is not handled here.
   */
  private static final int LAYOUT_ITEMDEVICE = 1;

  private static final int LAYOUT_ITEMDEVICESCANNED = 2;

  /**
   * Filled once by the static block, so it is complete before any getDataBinder call reads it.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device, LAYOUT_ITEMDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_scanned, LAYOUT_ITEMDEVICESCANNED);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Layouts this mapper answers with null are left to these mappers.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.selviro.ai.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id that is not in the table, SparseIntArray.get returns 0, the check below
    // fails and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A handled layout whose root view has no tag fails here instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMDEVICE: {
          // The tag must match exactly; an item_device root tagged "layout/item_device_scanned_0"
          // throws IllegalArgumentException.
          if("layout/item_device_0".equals(tag)) {
            return new ItemDeviceBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICESCANNED: {
          if("layout/item_device_scanned_0".equals(tag)) {
            return new databinding.DeviceScannedBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_device_scanned is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of this module's layouts has a merge root, so there is never more than one root view.
    if (views == null || views.length == 0) {
      return null;
    }
    return getDataBinder(component, views[0], layoutId);
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    if ("layout/item_device_0".equals(tag)) {
      return R.layout.item_device;
    }
    if ("layout/item_device_scanned_0".equals(tag)) {
      return R.layout.item_device_scanned;
    }
    return 0;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // The bound layouts declare one variable, the device item.
    return localId == 1 ? "item" : null;
  }
}
