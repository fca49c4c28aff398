// Stand-in for owo-lib's ScrollContainer: one child, shifted back by the scroll offset.
package io.wispforest.owo.ui.container;

import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.core.Sizing;
import java.util.List;

public class ScrollContainer<C extends Component> extends Component {
    public final ScrollDirection direction;
    protected final C child;
    public int childSize, maxScroll;
    public double scrollOffset;

    protected ScrollContainer(ScrollDirection direction, Sizing horizontal, Sizing vertical, C child) {
        super(horizontal, vertical);
        this.direction = direction;
        this.child = child;
    }

    /**
     * Ignores the style; owo-lib draws the chosen scrollbar.
     */
    public ScrollContainer<C> scrollbar(Scrollbar scrollbar) { return this; }
    public void scrollTo(double progress) { scrollOffset = progress * maxScroll; }
    public void scrollTo(Component component) { scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset + along(component.x() - x, component.y() - y))); }
    public int scrollbarThiccness() { return 3; }
    @Override public List<Component> children() { return List.of(child); }
    private int along(int horizontal, int vertical) { return direction == ScrollDirection.HORIZONTAL ? horizontal : vertical; }

    @Override
    public void layout(int x, int y, int spaceWidth, int spaceHeight) {
        super.layout(x, y, spaceWidth, spaceHeight);
        int offset = (int) scrollOffset;
        child.layout(x - along(offset, 0), y - along(0, offset), width, height);
        childSize = along(child.width(), child.height());
        maxScroll = Math.max(0, childSize - along(width, height));
    }

    public enum ScrollDirection { HORIZONTAL, VERTICAL }

    public interface Scrollbar {
        static Scrollbar vanillaFlat() { return new Scrollbar() {}; }
    }
}
