// Stand-in for Minecraft's class_761 (level renderer): method_22710 itself draws nothing.
package net.minecraft;

import com.mojang.blaze3d.buffers.GpuBufferSlice;
import org.joml.Matrix4f;
import org.joml.Vector4f;

public class class_761 {
    public void method_22710(class_9922 allocator, class_9779 tickCounter, boolean bl, class_4184 camera,
            Matrix4f modelView, Matrix4f projection, Matrix4f matrix4f, GpuBufferSlice fog, Vector4f fogColor, boolean bl2) {
    }
}
