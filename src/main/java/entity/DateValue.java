package entity;

/**
 * A date of the wheel picker under the name the date dialog uses.
 */
public class DateValue extends com.github.gzuliyujiang.wheelpicker.entity.DateEntity {
}
