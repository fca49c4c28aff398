// Stand-in for owo-lib's Component: a box that its parent sizes and places when the screen renders.
package io.wispforest.owo.ui.core;

import java.util.List;

public abstract class Component {
    protected Sizing horizontalSizing, verticalSizing;
    protected int contentWidth, contentHeight, x, y, width, height;

    protected Component(Sizing horizontalSizing, Sizing verticalSizing) {
        this.horizontalSizing = horizontalSizing;
        this.verticalSizing = verticalSizing;
    }

    public int x() { return x; }
    public int y() { return y; }
    public int width() { return width; }
    public int height() { return height; }
    public List<Component> children() { return List.of(); }

    // Sizes this component within the space its parent gives it, and places it at x, y.
    public void layout(int x, int y, int spaceWidth, int spaceHeight) {
        this.x = x;
        this.y = y;
        width = horizontalSizing.size(spaceWidth, contentWidth);
        height = verticalSizing.size(spaceHeight, contentHeight);
    }

    public void draw(OwoUIDrawContext context, int mouseX, int mouseY, float partialTicks, float delta) {
        children().forEach(child -> child.draw(context, mouseX, mouseY, partialTicks, delta));
    }
}
