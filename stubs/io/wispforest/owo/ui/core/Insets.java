// Stand-in for owo-lib's Insets: the same padding on every side.
package io.wispforest.owo.ui.core;

public record Insets(int all) {
    public static Insets of(int all) { return new Insets(all); }
}
