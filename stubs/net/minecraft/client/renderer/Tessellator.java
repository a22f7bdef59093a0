// Stand-in for Minecraft's Tessellator: counts the quads drawn instead of drawing them.
package net.minecraft.client.renderer;

public class Tessellator {
    public static final Tessellator field_78398_a = new Tessellator();

    /** Quads drawn since the frame began. */
    public int quads;
    private int vertices;

    public void func_78382_b() {
        vertices = 0;
    }

    public void func_78370_a(int red, int green, int blue, int alpha) {
    }

    public void func_78377_a(double x, double y, double z) {
        vertices++;
    }

    public int func_78381_a() {
        quads += vertices / 4;
        int drawn = vertices;
        vertices = 0;
        return drawn;
    }
}
