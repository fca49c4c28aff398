// Stand-in for owo-lib's Sizing: fixed pixels, a percentage of the parent's space, or the content's size.
package io.wispforest.owo.ui.core;

public record Sizing(char kind, int value) {
    public static Sizing fixed(int pixels) { return new Sizing('x', pixels); }
    public static Sizing fill(int percent) { return new Sizing('f', percent); }
    public static Sizing content() { return new Sizing('c', 0); }
    public int size(int space, int content) { return kind == 'x' ? value : kind == 'f' ? space * value / 100 : content; }
}
