// Stand-in for Minecraft's class_1703 (screen handler): the stack on the cursor.
package net.minecraft;

public class class_1703 {
    public class_1799 cursor = new class_1799(null);

    public class_1799 method_34255() {
        return cursor;
    }
}
