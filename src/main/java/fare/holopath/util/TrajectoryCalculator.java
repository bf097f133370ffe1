/*
 * Steps a projectile forward 120 times from a point two blocks along method_5720 from method_5836.
 * It returns every position visited, plus a flag that is set once a class_1309 other than the
 * player overlaps a 0.6-block box around a stepped point.
 */
package fare.holopath.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;

public class TrajectoryCalculator {

    public record PathResult(List<class_243> points, boolean hitsEntity) {}

    public static PathResult calculatePath(
            class_1657 player, class_1937 world, float tickDelta,
            float velocity, float gravity, float drag, float drawStrength) {

        List<class_243> path = new ArrayList<>();
        class_243 pos     = player.method_5836(tickDelta);
        class_243 lookDir = player.method_5720();
        // Launch speed is velocity scaled by drawStrength; for example, a full-draw bow gives 3.0
        // × 1.0 times lookDir.
        class_243 motion  = lookDir.method_1021(velocity * drawStrength);

        // Start trail two blocks in front of the player's eyes
        pos = pos.method_1019(lookDir.method_1021(2.0));

        boolean hitsEntity = false;

        for (int i = 0; i < 120; i++) {
            // Each point is stored before moving, so the list holds the start and the last stepped
            // position is never added.
            path.add(pos);

            pos    = pos.method_1019(motion);
            // Gravity then drag apply after moving, so the first step uses raw launch motion; an
            // ender pearl's vertical motion, for example, goes 0 to −0.0297.
            motion = motion.method_1031(0, -gravity, 0).method_1021(drag);

            // After a hit, scanning stops but the path still runs all 120 steps.
            if (!hitsEntity) {
                class_238 scanBox = new class_238(pos.field_1352 - 0.3, pos.field_1351 - 0.3, pos.field_1350 - 0.3,
                                      pos.field_1352 + 0.3, pos.field_1351 + 0.3, pos.field_1350 + 0.3);
                hitsEntity = world.method_8333(player, scanBox,
                                e -> e instanceof class_1309)
                                  .stream().anyMatch(e -> e.method_5829().method_994(scanBox));
            }
        }
        return new PathResult(path, hitsEntity);
    }
}
