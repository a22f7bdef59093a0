/*
 * Carries a one-boolean request to sort a player's inventory. toBytes writes the sortHotbar flag
 * and fromBytes reads it back. The server-side Handler then sorts the receiving connection's
 * player's inventory using that flag.
 */
package com.example.legacyutilitybelt.network;

import com.example.legacyutilitybelt.config.LegacyConfig;
import com.example.legacyutilitybelt.util.InventorySortLogic;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;

public class SortPlayerInventoryMessage implements IMessage {
    // The sender's LegacyConfig.sortHotbar; fromBytes replaces it on the receiving side.
    private boolean sortHotbar = LegacyConfig.sortHotbar;

    public SortPlayerInventoryMessage() {
    }

    /**
     * The payload is the sender's sortHotbar choice, which the handler sorts with.
     */
    @Override
    public void fromBytes(ByteBuf buf) {
        this.sortHotbar = buf.readBoolean();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeBoolean(this.sortHotbar);
    }

    public static class Handler implements IMessageHandler<SortPlayerInventoryMessage, IMessage> {

        @Override
        public IMessage onMessage(SortPlayerInventoryMessage message, MessageContext ctx) {
            // The player comes from the server network handler that received the packet; nothing
            // is sorted if it is null.
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            if (player != null) {
                InventorySortLogic.sortPlayerInventory(player.field_71071_by, message.sortHotbar);
                // Runs after the sort so this call sees the rewritten slots.
                player.field_71069_bz.func_75142_b();
            }
            // Returning null sends no reply message.
            return null;
        }
    }
}
