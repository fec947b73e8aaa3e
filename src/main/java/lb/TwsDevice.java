package lb;

/**
 * Marks a product (a product.DeviceModel) made of two separate earbuds; only these offer in-ear
 * detection. Screens test it with instanceof.
 */
public interface TwsDevice {
}
