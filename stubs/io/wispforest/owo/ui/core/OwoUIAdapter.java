// Stand-in for owo-lib's OwoUIAdapter: holds a screen's root, which fills the screen.
package io.wispforest.owo.ui.core;

import java.util.function.BiFunction;
import net.minecraft.class_437;

public class OwoUIAdapter<R extends Component> {
    public final R rootComponent;

    private OwoUIAdapter(R rootComponent) { this.rootComponent = rootComponent; }
    public static <R extends Component> OwoUIAdapter<R> create(class_437 screen, BiFunction<Sizing, Sizing, R> rootMaker) { return new OwoUIAdapter<>(rootMaker.apply(Sizing.fill(100), Sizing.fill(100))); }
}
