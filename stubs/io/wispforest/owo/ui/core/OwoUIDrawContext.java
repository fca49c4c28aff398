// Stand-in for owo-lib's OwoUIDrawContext.
package io.wispforest.owo.ui.core;

import java.io.PrintStream;
import net.minecraft.class_332;

public class OwoUIDrawContext extends class_332 {
    public OwoUIDrawContext(PrintStream out) { super(out); }
}
