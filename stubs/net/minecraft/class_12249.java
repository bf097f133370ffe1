// Stand-in for Minecraft's class_12249 (render layers): the filled-quad layer.
package net.minecraft;

public class class_12249 {
    private static final class_1921 QUADS = new class_1921("filled_quads");

    public static class_1921 method_76023() {
        return QUADS;
    }
}
