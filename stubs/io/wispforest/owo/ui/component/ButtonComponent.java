// Stand-in for owo-lib's ButtonComponent: 20 high; pressing runs its action only while it is active.
package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.core.*;
import java.util.function.Consumer;
import net.minecraft.class_2561;

public class ButtonComponent extends Component {
    private final Consumer<ButtonComponent> onPress;
    private class_2561 message;
    public boolean field_22763 = true;

    protected ButtonComponent(class_2561 message, Consumer<ButtonComponent> onPress) {
        super(Sizing.content(), Sizing.content());
        this.onPress = onPress;
        method_25355(message);
        contentHeight = 20;
    }

    public void active(boolean active) { field_22763 = active; }
    public class_2561 method_25369() { return message; }
    public void method_25306() { if (field_22763) onPress.accept(this); }

    public void method_25355(class_2561 message) {
        this.message = message;
        // 6 px a character here; owo-lib measures the message with the game's font.
        contentWidth = 6 * message.toString().length() + 8;
    }
}
