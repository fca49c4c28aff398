// Stand-in for owo-lib's LabelComponent: one line, 6 px a character and 9 high.
package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.core.*;
import net.minecraft.class_2561;

public class LabelComponent extends Component {
    private final class_2561 text;

    protected LabelComponent(class_2561 text) {
        super(Sizing.content(), Sizing.content());
        this.text = text;
        contentWidth = 6 * text.toString().length();
        contentHeight = 9;
    }

    public class_2561 text() { return text; }
    /**
     * Ignores the alignment; owo-lib's label stores and applies it.
     */
    public LabelComponent horizontalTextAlignment(HorizontalAlignment alignment) { return this; }
}
