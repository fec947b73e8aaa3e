package wheeldate;

/**
 * A date of the wheel picker under the name the birthday picker uses.
 */
public class PickerDate extends com.github.gzuliyujiang.wheelpicker.entity.DateEntity {
}
