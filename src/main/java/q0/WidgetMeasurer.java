package q0;

import p0.LayoutWidget;

/** Measures one widget: reads the request in result and writes the measured size into it. */
public interface WidgetMeasurer {
    void measure(LayoutWidget widget, MeasureResult result);
}
