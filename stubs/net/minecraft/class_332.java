// Stand-in for Minecraft's DrawContext: prints each texture draw instead of drawing it.
package net.minecraft;

import java.io.PrintStream;

public class class_332 {
    private final PrintStream out;

    public class_332(PrintStream out) { this.out = out; }

    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        out.printf("draw %s at %d,%d size %dx%d from %d,%d %dx%d of %dx%d%n", texture, x, y, width, height, (int) u, (int) v, regionWidth, regionHeight, textureWidth, textureHeight);
    }
}
