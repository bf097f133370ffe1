// Stand-in for Minecraft's class_1657 (player): chat printed as it is sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
    public final List<String> chat = new ArrayList<>();

    public class_1657(double x, double y, double z) {
        super(x, y, z);
        eyeHeight = 1.62;
    }

    public void method_7353(class_2561 text, boolean overlay) {
        chat.add(text.getString());
        System.out.println("chat: " + text.getString());
    }
}
