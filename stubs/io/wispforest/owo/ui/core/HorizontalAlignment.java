// Stand-in for owo-lib's HorizontalAlignment: the stand-in layout does not align.
package io.wispforest.owo.ui.core;

public enum HorizontalAlignment { LEFT, CENTER }
