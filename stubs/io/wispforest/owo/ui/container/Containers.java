// Stand-in for owo-lib's Containers.
package io.wispforest.owo.ui.container;

import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.core.Sizing;

public final class Containers {
    public static FlowLayout verticalFlow(Sizing horizontal, Sizing vertical) { return new FlowLayout(horizontal, vertical, true); }
    public static FlowLayout horizontalFlow(Sizing horizontal, Sizing vertical) { return new FlowLayout(horizontal, vertical, false); }
    public static <C extends Component> ScrollContainer<C> verticalScroll(Sizing horizontal, Sizing vertical, C child) { return new ScrollContainer<>(ScrollContainer.ScrollDirection.VERTICAL, horizontal, vertical, child); }
}
