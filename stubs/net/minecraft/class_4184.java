// Stand-in for Minecraft's class_4184 (camera): where the host placed it.
package net.minecraft;

public record class_4184(class_243 method_19326) {}
