// Stand-in for Minecraft's class_1921 (render layer), known by its name.
package net.minecraft;

public record class_1921(String name) {}
