// Stand-in for Minecraft's class_1802 (the item registry's constants HoloPath compares with).
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8634 = new class_1792();
    public static final class_1792 field_8102 = new class_1792();
    public static final class_1792 field_8543 = new class_1792();
}
