// Stand-in for Minecraft's GuiContainer, the screen of an open container.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;

public class GuiContainer extends GuiScreen {
    public GuiContainer(Container container) {
    }
}
