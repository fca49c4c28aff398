// Stand-in for Minecraft's Screen: knows the client that opened it and its size.
package net.minecraft;

public abstract class class_437 {
    protected class_310 field_22787;
    public int field_22789, field_22790;

    public void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        method_25426();
    }

    protected void method_25426() {}
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {}
    public void method_25393() {}
    public boolean method_25421() { return true; }
    public void method_25419() { field_22787.method_1507(null); }
}
