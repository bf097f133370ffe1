// Stand-in for Minecraft's class_4597 (vertex consumer provider); class_4598 draws into `drawn`.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface class_4597 {
    class class_4598 implements class_4597 {
        private final Map<class_1921, class_4588> pending = new HashMap<>();
        public final List<class_4588> drawn = new ArrayList<>();

        public class_4588 method_73477(class_1921 layer) {
            return pending.computeIfAbsent(layer, l -> new class_4588(l, new ArrayList<>()));
        }

        public void method_22994(class_1921 layer) {
            class_4588 buffer = pending.remove(layer);
            // The vertices are kept in drawn instead of being uploaded, so callers can read them
            // after the draw.
            if (buffer != null) drawn.add(buffer);
        }
    }
}
