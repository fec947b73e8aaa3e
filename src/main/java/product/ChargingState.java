package product;

/**
 * Marks a product whose firmware screen also offers the demonstration upgrade (the upgrade_demo
 * entry of the firmware upgrade screen).
 */
public interface ChargingState {
}
