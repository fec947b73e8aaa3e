package app.util;

import product.DeviceModel;

/**
 * The battery layout category of a product for the battery dialog: 0 left, right and case; 1 the
 * earbuds only; 2 the case only (the order of DeviceModel.BatteryType).
 */
public final class ProductTypeMapper {
    private ProductTypeMapper() {
    }

    public static int getCategory(DeviceModel.BatteryType batteryType) {
        return batteryType.ordinal();
    }
}
