// Stand-in for owo-lib's VerticalAlignment: the stand-in layout does not align.
package io.wispforest.owo.ui.core;

public enum VerticalAlignment { CENTER }
