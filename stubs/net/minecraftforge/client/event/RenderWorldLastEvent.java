// Stand-in for Forge's RenderWorldLastEvent.
package net.minecraftforge.client.event;

/**
 * Forge's event also carries a RenderGlobal context.
 */
public class RenderWorldLastEvent {
    public final float partialTicks;

    public RenderWorldLastEvent(float partialTicks) {
        this.partialTicks = partialTicks;
    }
}
