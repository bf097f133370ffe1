// Stand-in for Fabric API's ClientPlayConnectionEvents (JOIN only; handler and sender are opaque).
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

public final class ClientPlayConnectionEvents {
    public static final Event<Join> JOIN = new Event<>(listeners -> (handler, sender, client) ->
            listeners.forEach(l -> l.onPlayReady(handler, sender, client)));

    public interface Join {
        void onPlayReady(Object handler, Object sender, class_310 client);
    }
}
