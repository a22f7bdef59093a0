// Stand-in for Minecraft's NBTTagCompound; no stack here carries one.
package net.minecraft.nbt;

public class NBTTagCompound {
}
