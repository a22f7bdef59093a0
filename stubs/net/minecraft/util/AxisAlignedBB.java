// Stand-in for Minecraft's AxisAlignedBB: only the bottom (the feet) is read.
package net.minecraft.util;

public class AxisAlignedBB {
    public double field_72338_b;
}
