package fare.holopath.render;

import fare.holopath.util.TrajectoryCalculator;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_12249;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

/**
 * Draws the predicted path each frame; the path is recomputed every frame, not reused between
 * frames.
 */
@Environment(EnvType.CLIENT)
public class HologramRenderer {

    /**
     * Flipped by the client tick handler; when false, render returns before any path work.
     */
    public static boolean enabled = true;

    /**
     * Null whenever no supported item is held.
     */
    private static TrajectoryCalculator.PathResult cachedResult = null;
    private static String lastItemType = "";

    // Width of the flat quad in blocks. Small value = thin ribbon.
    private static final float WIDTH = 0.05f;

    // Fraction of a segment's length left empty as a gap, split evenly
    // between both ends of the segment.
    private static final float GAP_RATIO = 0.15f;

    public static void render(class_4184 camera, float tickDelta, class_4597.class_4598 vertexConsumers, Matrix4f modelViewMatrix) {
        if (!enabled) return;

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null) return;

        updatePath(client, tickDelta);
        if (cachedResult == null || cachedResult.points().isEmpty()) return;

        renderPath(camera, cachedResult.points(), cachedResult.hitsEntity(), vertexConsumers, modelViewMatrix);
    }

    private static void updatePath(class_310 client, float tickDelta) {
        class_1799 stack = client.field_1724.method_6047();
        if (stack.method_7960()) stack = client.field_1724.method_6079();

        String currentItemType = "";
        float velocity = 0f, gravity = 0f, drag = 0f, drawStrength = 1f;

        if (stack.method_7909() == class_1802.field_8634) {
            currentItemType = "ENDER_PEARL";
            velocity = 1.5f; gravity = 0.03f; drag = 0.99f;
        } else if (stack.method_7909() == class_1802.field_8102 && client.field_1724.method_6115()) {
            currentItemType = "BOW";
            velocity = 3.0f; gravity = 0.05f; drag = 0.99f;
            int useTicks = client.field_1724.method_6048();
            float pull = useTicks / 20.0f;
            drawStrength = Math.min(1.0f, (pull * pull + pull * 2.0f) / 3.0f);
        } else if (stack.method_7909() == class_1802.field_8543) {
            currentItemType = "SNOWBALL";
            velocity = 1.5f; gravity = 0.03f; drag = 0.99f;
        } else {
            cachedResult = null;
            lastItemType = "";
            return;
        }

        if (!lastItemType.equals(currentItemType)) cachedResult = null;
        lastItemType = currentItemType;
        // Recomputed on every call with the current tickDelta.
        cachedResult = TrajectoryCalculator.calculatePath(client.field_1724, client.field_1687, tickDelta, velocity, gravity, drag, drawStrength);
    }

    private static void renderPath(class_4184 camera, List<class_243> path, boolean hitsEntity,
                                   class_4597.class_4598 vertexConsumers, Matrix4f modelViewMatrix) {
        // A single point gives no segment to draw.
        if (path.size() < 2) return;

        // Camera position, subtracted from every vertex
        class_310 mc = class_310.method_1551();
        // Vertex positions are taken relative to this camera position before the matrix is applied.
        class_243 camPos = camera.method_19326();
        float cx = (float) camPos.field_1352;
        float cy = (float) camPos.field_1351;
        float cz = (float) camPos.field_1350;

        // Calculate Camera forward vector for billboarding
        // We need this to "flatten" our quads towards the player (like paper)
        float yaw = (float) Math.toRadians(mc.field_1724.method_36454());
        float pitch = (float) Math.toRadians(mc.field_1724.method_36455());
        
        // Yaw and pitch are in degrees. Yaw 0 with pitch 0 gives (0, 0, 1), and pitch 90 gives (0,
        // -1, 0).
        Vector3f camForward = new Vector3f(
            -(float)(Math.cos(pitch) * Math.sin(yaw)),
            -(float)(Math.sin(pitch)),
            (float)(Math.cos(pitch) * Math.cos(yaw))
        ).normalize();

        // Fallback right vector for when a segment runs parallel to the view
        Vector3f camRight = new Vector3f(
            (float)Math.cos(yaw),
            0f,
            (float)Math.sin(yaw)
        ).normalize();

        // Pre-calculate color components
        final float r = hitsEntity ? 1.0f : 0.25f;
        final float g = hitsEntity ? 0.1f : 0.6f;
        final float b = hitsEntity ? 0.1f : 1.0f;

        // Filled-quad render layer for the ribbon
        class_1921 renderLayer = class_12249.method_76023();
        class_4588 buffer = vertexConsumers.method_73477(renderLayer);

        // One quad per pair of neighbouring points, so n points give n-1 quads. Alpha falls
        // linearly with the index: with 120 points, segment 0 gets 0.95 and segment 118 about
        // 0.41.
        for (int i = 0; i < path.size() - 1; i++) {
            class_243 start = path.get(i);
            class_243 end   = path.get(i + 1);
            
            // Fade out over distance
            float alpha = 0.95f - ((float) i / path.size()) * 0.55f;

            // Calculate segment direction
            Vector3f dir = new Vector3f(
                    (float)(end.field_1352 - start.field_1352),
                    (float)(end.field_1351 - start.field_1351),
                    (float)(end.field_1350 - start.field_1350)
            ).normalize();

            // Calculate "right" vector (perpendicular to dir AND camera forward)
            // Cross product of Direction and CameraForward gives us the "Right" side of the quad
            Vector3f right = new Vector3f(dir).cross(camForward);

            // If we are looking parallel to the line, right will be zero. Fallback to camera right.
            if (right.lengthSquared() < 0.000001f) {
                // Copied so that the later mul does not scale camRight itself.
                right = new Vector3f(camRight);
            }
            right.normalize();

            // Apply width
            right.mul(WIDTH);

            // Apply the gap: shorten the quad from both ends by half the gap each.
            float gapOffset = GAP_RATIO / 2;
            // With GAP_RATIO 0.15 each quad covers 7.5% to 92.5% of its segment. Neighbouring
            // quads are therefore separated by 7.5% of each adjoining segment.
            class_243 gapStart = start.method_35590(end, gapOffset);
            class_243 gapEnd   = start.method_35590(end, 1.0f - gapOffset);

            // Components are scaled to 0-255 and truncated: 0.6 gives 153, and alpha 0.95 gives
            // 242.
            int ir = (int)(r * 255);
            int ig = (int)(g * 255);
            int ib = (int)(b * 255);
            int ia = (int)(alpha * 255);

            // Calculate camera-relative vertex positions
            float sx = (float)gapStart.field_1352 - cx;
            float sy = (float)gapStart.field_1351 - cy;
            float sz = (float)gapStart.field_1350 - cz;
            
            float ex = (float)gapEnd.field_1352 - cx;
            float ey = (float)gapEnd.field_1351 - cy;
            float ez = (float)gapEnd.field_1350 - cz;

            // Apply the model-view matrix passed in from the level renderer
            Vector4f c1 = modelViewMatrix.transform(new Vector4f(sx - right.x, sy - right.y, sz - right.z, 1.0f));
            Vector4f c2 = modelViewMatrix.transform(new Vector4f(sx + right.x, sy + right.y, sz + right.z, 1.0f));
            Vector4f c3 = modelViewMatrix.transform(new Vector4f(ex + right.x, ey + right.y, ez + right.z, 1.0f));
            Vector4f c4 = modelViewMatrix.transform(new Vector4f(ex - right.x, ey - right.y, ez - right.z, 1.0f));

            // Draw a quad (4 vertices) facing the camera
            // This creates the illusion of a ribbon or trail
            buffer.method_22912(c1.x, c1.y, c1.z).method_1336(ir, ig, ib, ia);
            buffer.method_22912(c2.x, c2.y, c2.z).method_1336(ir, ig, ib, ia);
            buffer.method_22912(c3.x, c3.y, c3.z).method_1336(ir, ig, ib, ia);
            buffer.method_22912(c4.x, c4.y, c4.z).method_1336(ir, ig, ib, ia);
        }
        
        // Flush the buffer of this layer
        vertexConsumers.method_22994(renderLayer);
    }
}
