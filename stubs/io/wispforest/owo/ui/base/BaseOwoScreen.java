// Stand-in for owo-lib's BaseOwoScreen: builds its adapter's root when opened; rendering lays it out at the screen's size, then draws it.
package io.wispforest.owo.ui.base;

import io.wispforest.owo.ui.core.*;
import net.minecraft.class_332;
import net.minecraft.class_437;

public abstract class BaseOwoScreen<R extends Component> extends class_437 {
    public OwoUIAdapter<R> uiAdapter;

    protected abstract OwoUIAdapter<R> createAdapter();
    protected abstract void build(R rootComponent);

    @Override
    protected void method_25426() {
        uiAdapter = createAdapter();
        build(uiAdapter.rootComponent);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        uiAdapter.rootComponent.layout(0, 0, field_22789, field_22790);
        uiAdapter.rootComponent.draw((OwoUIDrawContext) context, mouseX, mouseY, delta, delta);
    }
}
