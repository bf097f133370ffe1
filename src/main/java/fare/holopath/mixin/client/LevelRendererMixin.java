package fare.holopath.mixin.client;

import com.mojang.blaze3d.buffers.GpuBufferSlice;

import fare.holopath.render.HologramRenderer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4597;
import net.minecraft.class_761;
import net.minecraft.class_9779;
import net.minecraft.class_9922;

import org.joml.Matrix4f;
import org.joml.Vector4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hooks the end of method_22710, so the ribbon is drawn after the rest of the level.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_761.class)
public class LevelRendererMixin {

    // Draws the trajectory once the level rendering method has finished.
    @Inject(method = "method_22710", at = @At("TAIL"))
    private void holopath$renderAfterLevel(
            class_9922 allocator,
            class_9779 tickCounter,
            boolean bl,
            class_4184 camera,
            Matrix4f modelViewMatrix,
            Matrix4f projectionMatrix,
            Matrix4f matrix4f,
            GpuBufferSlice gpuBufferSlice,
            Vector4f vector4f,
            boolean bl2,
            CallbackInfo ci) {

        // Entity buffer source of the client, flushed by the renderer itself
        class_4597.class_4598 vertexConsumers = class_310.method_1551()
                .method_22940().method_23000();

        // Passes method_60637(true) as the tick delta and modelViewMatrix as the matrix that
        // renderPath applies to camera-relative positions.
        HologramRenderer.render(camera, tickCounter.method_60637(true), vertexConsumers, modelViewMatrix);
    }
}
