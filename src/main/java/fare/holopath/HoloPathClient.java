/*
 * Sets up the client side of the trajectory display by registering a key binding and two
 * listeners. The binding defaults to K and sits in the holopath category. At the end of each tick,
 * every press the binding reports flips HologramRenderer.enabled and posts a status chat message.
 * On each join, a hint naming the currently bound key is posted. Both listeners read the static
 * toggleKey, which onInitializeClient assigns before registering them.
 */
package fare.holopath;

import fare.holopath.render.HologramRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class HoloPathClient implements ClientModInitializer {

    /**
     * Assigned once in onInitializeClient; read by both event listeners.
     */
    public static class_304 toggleKey;

    // Controls category that holds the HoloPath key bindings
    private static final class_304.class_11900 HOLOPATH_CATEGORY =
            new class_304.class_11900(class_2960.method_60655("holopath", "main"));

    @Override
    public void onInitializeClient() {
        toggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.holopath.toggle",
                GLFW.GLFW_KEY_K,
                HOLOPATH_CATEGORY
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Skips the whole tick while field_1724 is null, because the message is sent through
            // it; method_1436 is then not called either.
            if (client.field_1724 == null) return;
            // Loops while method_1436 returns true, flipping the flag once per true result, so two
            // reports in one tick leave the display unchanged.
            while (toggleKey.method_1436()) {
                HologramRenderer.enabled = !HologramRenderer.enabled;
                client.field_1724.method_7353(
                        class_2561.method_43470(HologramRenderer.enabled
                                ? "[HoloPath] Trajectory display enabled."
                                : "[HoloPath] Trajectory display disabled."),
                        false
                );
            }
        });

        // Show a hint on join with the actual bound key name
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            // The key name is captured in the join callback, and the message built from it is
            // posted later inside client.execute.
            String boundKey = toggleKey.method_16007().getString();
            client.execute(() -> {
                // Rechecked inside the task because field_1724 is read when the task runs, not
                // when it was scheduled.
                if (client.field_1724 != null) {
                    client.field_1724.method_7353(
                            class_2561.method_43470("[HoloPath] Trajectory display is active. " +
                                    "Press [" + boundKey + "] to toggle it on/off. " +
                                    "You can rebind this key in Options > Controls > HoloPath."),
                            false
                    );
                }
            });
        });
    }
}
