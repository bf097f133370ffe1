/*
 * Registers a common mod entry point whose initialization does nothing.
 */
package fare.holopath;

import net.fabricmc.api.ModInitializer;

public class HoloPath implements ModInitializer {
    @Override
    public void onInitialize() {
    }
}
