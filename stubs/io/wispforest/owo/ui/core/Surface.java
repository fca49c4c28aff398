// Stand-in for owo-lib's Surface: backgrounds are not drawn here.
package io.wispforest.owo.ui.core;

public interface Surface {
    Surface VANILLA_TRANSLUCENT = new Surface() {}, DARK_PANEL = VANILLA_TRANSLUCENT;

    static Surface flat(int color) { return DARK_PANEL; }
    static Surface outline(int color) { return DARK_PANEL; }
    default Surface and(Surface surface) { return this; }
}
