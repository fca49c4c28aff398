// Stand-in for owo-lib's FlowLayout: children one after another, down or across; surfaces and alignment do nothing.
package io.wispforest.owo.ui.container;

import io.wispforest.owo.ui.core.*;
import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends Component {
    private final List<Component> children = new ArrayList<>();
    private final boolean vertical;
    private int padding, gap;

    protected FlowLayout(Sizing horizontal, Sizing vertical, boolean isVertical) {
        super(horizontal, vertical);
        this.vertical = isVertical;
    }

    public void child(Component child) { children.add(child); }
    @Override public List<Component> children() { return children; }
    public void clearChildren() { children.clear(); }
    public void padding(Insets padding) { this.padding = padding.all(); }
    public void gap(int gap) { this.gap = gap; }
    /**
     * Empty here; owo-lib draws the surface behind the layout and positions children by these
     * alignments.
     */
    public void surface(Surface surface) {}
    public void horizontalAlignment(HorizontalAlignment alignment) {}
    public void verticalAlignment(VerticalAlignment alignment) {}

    public void sizing(Sizing horizontal, Sizing vertical) {
        horizontalSizing = horizontal;
        verticalSizing = vertical;
    }

    @Override
    public void layout(int x, int y, int spaceWidth, int spaceHeight) {
        // Children get this flow's own size where it does not hang on them, else the space it was given.
        int innerWidth = horizontalSizing.size(spaceWidth, spaceWidth) - 2 * padding;
        int innerHeight = verticalSizing.size(spaceHeight, spaceHeight) - 2 * padding;
        int along = padding, across = 0;
        for (var child : children) {
            child.layout(vertical ? x + padding : x + along, vertical ? y + along : y + padding, innerWidth, innerHeight);
            along += (vertical ? child.height() : child.width()) + gap;
            across = Math.max(across, vertical ? child.width() : child.height());
        }
        along += padding - (children.isEmpty() ? 0 : gap);
        contentWidth = vertical ? across + 2 * padding : along;
        contentHeight = vertical ? along : across + 2 * padding;
        super.layout(x, y, spaceWidth, spaceHeight);
    }
}
