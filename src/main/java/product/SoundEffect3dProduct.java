package product;

/**
 * Marks a product (a DeviceModel) whose earbuds have this feature; screens test it with instanceof.
 */
public interface SoundEffect3dProduct {
}
