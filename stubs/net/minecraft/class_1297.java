// Stand-in for Minecraft's class_1297 (entity): a 0.6 x 1.8 box; position, box and look computed for real.
package net.minecraft;

public class class_1297 {
    public double x, y, z;
    public float yaw, pitch;
    double eyeHeight = 1.53;

    public class_1297(double x, double y, double z) {
        this.x = x; this.y = y; this.z = z;
    }

    public class_238 method_5829() {
        return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    // Stand-in entities do not move, so the tick delta changes nothing.
    public class_243 method_5836(float tickDelta) {
        return new class_243(x, y + eyeHeight, z);
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public class_243 method_5720() {
        double p = Math.toRadians(pitch), w = Math.toRadians(yaw);
        return new class_243(-Math.cos(p) * Math.sin(w), -Math.sin(p), Math.cos(p) * Math.cos(w));
    }
}
