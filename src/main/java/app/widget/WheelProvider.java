package app.widget;

/** Source of a wheel picker's items (the picker layout it formats for). */
public interface WheelProvider {
    Object getWheelLayout();
}
