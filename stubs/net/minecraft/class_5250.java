// Stand-in for Minecraft's MutableText: a literal whose colour is not kept.
package net.minecraft;

public final class class_5250 implements class_2561 {
    private final String literal;

    class_5250(String literal) { this.literal = literal; }
    public class_5250 method_27692(class_124 formatting) { return this; }
    @Override public String toString() { return literal; }
}
