// Stand-in for Minecraft's class_4588 (vertex consumer): keeps each vertex as x, y, z, r, g, b, a.
package net.minecraft;

import java.util.List;

public record class_4588(class_1921 layer, List<float[]> vertices) {
    public class_4588 method_22912(float x, float y, float z) {
        vertices.add(new float[] {x, y, z, 0, 0, 0, 0});
        return this;
    }

    public class_4588 method_1336(int r, int g, int b, int a) {
        float[] v = vertices.get(vertices.size() - 1);
        v[3] = r; v[4] = g; v[5] = b; v[6] = a;
        return this;
    }
}
