// Stand-in for Minecraft's World: a flat Plains world, stone at y 63 and below, air above.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.world.biome.BiomeGenBase;

public class World {
    private static final BiomeGenBase PLAINS = new BiomeGenBase("Plains");

    public final WorldProvider field_73011_w = new WorldProvider();
    public long time;
    public boolean thundering;
    private final Map<String, Block> blocks = new HashMap<String, Block>();
    private final Map<String, Integer> blockLight = new HashMap<String, Integer>();

    public int func_72800_K() {
        return 256;
    }

    /**
     * Every column counts as loaded here, whereas Minecraft also needs the chunk to exist.
     */
    public boolean func_72899_e(int x, int y, int z) {
        return y >= 0 && y < 256;
    }

    public Block func_147439_a(int x, int y, int z) {
        Block block = blocks.get(x + "," + y + "," + z);
        return block != null ? block : Block.named(y <= 63 ? "stone" : "air");
    }

    public void setBlock(int x, int y, int z, Block block) {
        blocks.put(x + "," + y + "," + z, block);
    }

    public boolean func_147437_c(int x, int y, int z) {
        return func_147439_a(x, y, z) == Block.named("air");
    }

    /**
     * The light type is ignored, so sky light reads as the set block light or 0.
     */
    public int func_72972_b(EnumSkyBlock type, int x, int y, int z) {
        Integer light = blockLight.get(x + "," + y + "," + z);
        return light == null ? 0 : light.intValue();
    }

    public void setBlockLight(int x, int y, int z, int level) {
        blockLight.put(x + "," + y + "," + z, level);
    }

    /** True when no solid block stands above the spot. */
    public boolean func_72937_j(int x, int y, int z) {
        for (int above = y + 1; above < 256; above++) {
            if (func_147439_a(x, above, z).func_149721_r()) {
                return false;
            }
        }
        return true;
    }

    public long func_72820_D() {
        return time;
    }

    public boolean func_72911_I() {
        return thundering;
    }

    public BiomeGenBase func_72807_a(int x, int z) {
        return PLAINS;
    }
}
