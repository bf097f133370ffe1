// Stand-in for Minecraft's GpuBufferSlice: passed through only.
package com.mojang.blaze3d.buffers;

public class GpuBufferSlice {}
