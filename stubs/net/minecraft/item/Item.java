// Stand-in for Minecraft's Item: a small table of the game's items.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

public class Item {
    private static final Map<String, Item> BY_NAME = new HashMap<String, Item>();

    static {
        // Only six items exist, while Minecraft registers every block and item.
        add(1, "stone", "Stone", 64, 0);
        add(4, "cobblestone", "Cobblestone", 64, 0);
        add(50, "torch", "Torch", 64, 0);
        add(332, "snowball", "Snowball", 16, 0);
        add(276, "diamond_sword", "Diamond Sword", 1, 1561);
        add(310, "diamond_helmet", "Diamond Helmet", 1, 363);
    }

    final int id;
    final String name;
    final String displayName;
    final int maxStackSize;
    final int maxDamage;

    private Item(int id, String name, String displayName, int maxStackSize, int maxDamage) {
        this.id = id;
        this.name = name;
        this.displayName = displayName;
        this.maxStackSize = maxStackSize;
        this.maxDamage = maxDamage;
    }

    private static void add(int id, String name, String displayName, int maxStackSize, int maxDamage) {
        BY_NAME.put(name, new Item(id, name, displayName, maxStackSize, maxDamage));
    }

    public static Item named(String name) {
        Item item = BY_NAME.get(name);
        if (item == null) {
            throw new IllegalArgumentException("no item " + name + "; items: " + BY_NAME.keySet());
        }
        return item;
    }

    public static int func_150891_b(Item item) {
        return item.id;
    }
}
