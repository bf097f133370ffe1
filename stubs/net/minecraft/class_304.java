// Stand-in for Minecraft's class_304 (key binding): presses are counted until method_1436 takes them.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 {
    private static final Map<Integer, class_304> BY_KEY = new HashMap<>();
    private final int key;
    private int timesPressed;

    public class_304(String name, int key, class_11900 category) {
        this.key = key;
        BY_KEY.put(key, this);
    }

    // The host's keyboard: a press of a GLFW key code reaches its binding.
    public static void press(int key) {
        class_304 binding = BY_KEY.get(key);
        if (binding != null) binding.timesPressed++;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    // Names letter and digit keys, whose GLFW codes are their characters.
    public class_2561 method_16007() {
        return class_2561.method_43470(String.valueOf((char) key));
    }

    public record class_11900(class_2960 id) {}
}
