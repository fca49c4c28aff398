// Stand-in for owo-lib's Components.
package io.wispforest.owo.ui.component;

import java.util.function.Consumer;
import net.minecraft.class_2561;

public final class Components {
    public static ButtonComponent button(class_2561 text, Consumer<ButtonComponent> onPress) { return new ButtonComponent(text, onPress); }
    public static LabelComponent label(class_2561 text) { return new LabelComponent(text); }
}
