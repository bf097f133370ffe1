// Stand-in for Minecraft's class_9922 (object allocator): passed through only.
package net.minecraft;

public class class_9922 {}
