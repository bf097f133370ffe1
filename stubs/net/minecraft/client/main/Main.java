// Stand-in for the Minecraft client's main loop: one action a line from standard input (see README).
package net.minecraft.client.main;

import com.mojang.blaze3d.buffers.GpuBufferSlice;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.*;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public class Main {
    private static final class_310 CLIENT = class_310.method_1551();
    private static final Map<String, class_1792> ITEMS =
            Map.of("ender_pearl", class_1802.field_8634, "snowball", class_1802.field_8543, "bow", class_1802.field_8102);

    public static void main(String[] args) {
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) run(in.nextLine());
    }

    public static void run(String line) {
        String[] w = line.trim().split("\\s+");
        class_1657 player = CLIENT.field_1724;
        switch (w[0]) {
            case "join" -> {
                CLIENT.field_1687 = new class_1937();
                CLIENT.field_1724 = new class_1657(0, 64, 0);
                CLIENT.field_1687.entities.add(CLIENT.field_1724);
                // Handler and sender are null here, whereas Fabric API passes the connection's
                // network handler and packet sender.
                ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(null, null, CLIENT);
            }
            case "hold" -> player.mainHand = stack(w[1]);
            case "offhand" -> player.offHand = stack(w[1]);
            case "use" -> player.useTicks = Integer.parseInt(w[1]);
            case "mob", "thing" -> {
                double x = Double.parseDouble(w[1]), y = Double.parseDouble(w[2]), z = Double.parseDouble(w[3]);
                CLIENT.field_1687.entities.add(w[0].equals("mob") ? new class_1309(x, y, z) : new class_1297(x, y, z));
            }
            case "press" -> class_304.press(Character.toUpperCase(w[1].charAt(0)));
            // Each tick line is one client tick, whereas the game ticks on its own timer, 20 times
            // a second.
            case "tick" -> {
                while (!CLIENT.tasks.isEmpty()) CLIENT.tasks.poll().run();
                ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(CLIENT);
            }
            case "frame" -> frame();
            default -> System.out.println("unknown line, skipped: " + line);
        }
    }

    private static class_1799 stack(String item) {
        return new class_1799(item.equals("none") ? null : ITEMS.getOrDefault(item, new class_1792()));
    }

    // Renders one frame with an identity model-view matrix and tick delta 1, and shows each layer drawn.
    private static void frame() {
        class_4597.class_4598 source = CLIENT.method_22940().method_23000();
        source.drawn.clear();
        // With no player the camera position is null, whereas the game's camera always has a
        // position.
        CLIENT.field_1769.method_22710(new class_9922(), new class_9779(1), false,
                new class_4184(CLIENT.field_1724 == null ? null : CLIENT.field_1724.method_5836(1)), new Matrix4f(),
                new Matrix4f(), new Matrix4f(), new GpuBufferSlice(), new Vector4f(), false);
        if (source.drawn.isEmpty()) System.out.println("frame: nothing drawn");
        for (class_4588 layer : source.drawn) {
            List<float[]> v = layer.vertices();
            System.out.printf("frame: %s, %d vertices, first (x y z r g b a) %s, last alpha %.0f%n",
                    layer.layer().name(), v.size(), Arrays.toString(v.get(0)), v.get(v.size() - 1)[6]);
        }
    }
}
