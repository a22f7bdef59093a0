// Stand-in for Minecraft's Block: a small table of the game's blocks.
package net.minecraft.block;

import java.util.HashMap;
import java.util.Map;

public class Block {
    private static final Map<String, Block> BY_NAME = new HashMap<String, Block>();

    static {
        BY_NAME.put("air", new Block(false));
        BY_NAME.put("stone", new Block(true));
        BY_NAME.put("cobblestone", new Block(true));
        BY_NAME.put("torch", new Block(false));
    }

    private final boolean solid;

    private Block(boolean solid) {
        this.solid = solid;
    }

    public static Block named(String name) {
        Block block = BY_NAME.get(name);
        if (block == null) {
            throw new IllegalArgumentException("no block " + name + "; blocks: " + BY_NAME.keySet());
        }
        return block;
    }

    /** A solid full cube. */
    public boolean func_149721_r() {
        // A fixed flag per block here; the game derives this from the block's material and shape.
        return solid;
    }
}
