// Stand-in for Forge's RenderGameOverlayEvent.
package net.minecraftforge.client.event;

/**
 * Only TEXT exists here; Forge's ElementType has many more values.
 */
public class RenderGameOverlayEvent {
    public enum ElementType {
        TEXT
    }

    public final ElementType type;

    public RenderGameOverlayEvent(ElementType type) {
        this.type = type;
    }

    public static class Post extends RenderGameOverlayEvent {
        public Post(ElementType type) {
            super(type);
        }
    }
}
