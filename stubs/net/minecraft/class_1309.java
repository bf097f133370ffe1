// Stand-in for Minecraft's class_1309 (living entity): hand stacks and item use.
package net.minecraft;

public class class_1309 extends class_1297 {
    public class_1799 mainHand = new class_1799(null), offHand = mainHand;
    public int useTicks;

    public class_1309(double x, double y, double z) {
        super(x, y, z);
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    public class_1799 method_6079() {
        return offHand;
    }

    public boolean method_6115() {
        return useTicks > 0;
    }

    public int method_6048() {
        return useTicks;
    }
}
