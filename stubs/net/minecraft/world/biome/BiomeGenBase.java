// Stand-in for Minecraft's BiomeGenBase.
package net.minecraft.world.biome;

public class BiomeGenBase {
    public final String field_76791_y;

    /**
     * Minecraft's takes an ID.
     */
    public BiomeGenBase(String name) {
        this.field_76791_y = name;
    }
}
