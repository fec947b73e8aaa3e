package p0;

import java.util.ArrayList;

/** The root widget of the layout solver: its children, minimum size and the current pass. */
public class WidgetContainer extends LayoutWidget {
    /** Whether the dependency graph of the children must be rebuilt. */
    public static final class DependencyGraph {
        public boolean invalidated = true;
    }

    public final ArrayList<LayoutWidget> children = new ArrayList<>();
    public final DependencyGraph dependencyGraph = new DependencyGraph();
    public int minWidth;
    public int minHeight;
    public int pass;

    /** Keeps every child inside the container's size (at least the minimum size). */
    public void layout() {
        int width = Math.max(getWidth(), minWidth);
        int height = Math.max(getHeight(), minHeight);
        for (LayoutWidget child : children) {
            if (child.getWidth() > width) {
                child.setWidth(width);
            }
            if (child.getHeight() > height) {
                child.setHeight(height);
            }
        }
        dependencyGraph.invalidated = false;
    }
}
