// Stand-in for Minecraft's class_310 (the client), with the tasks queued for its next tick.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_1657 field_1724;
    public class_1937 field_1687;
    public final class_761 field_1769 = new class_761();
    public final Queue<Runnable> tasks = new ArrayDeque<>();
    private final class_4599 bufferBuilders = new class_4599();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_4599 method_22940() {
        return bufferBuilders;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }
}
