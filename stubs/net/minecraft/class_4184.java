// Stand-in for Minecraft's class_4184 (camera): passed through only.
package net.minecraft;

public class class_4184 {}
