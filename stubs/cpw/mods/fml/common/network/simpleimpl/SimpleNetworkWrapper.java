// Stand-in for FML's SimpleNetworkWrapper: sendToServer hands the message, through its bytes, to the integrated server.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;

public class SimpleNetworkWrapper {
    private final Map<Class<?>, Integer> discriminators = new HashMap<Class<?>, Integer>();
    private final Map<Integer, Class<?>> serverMessages = new HashMap<Integer, Class<?>>();
    private final Map<Integer, Class<?>> serverHandlers = new HashMap<Integer, Class<?>>();

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> message, int discriminator, Side side) {
        discriminators.put(message, discriminator);
        if (side == Side.SERVER) {
            serverMessages.put(discriminator, message);
            serverHandlers.put(discriminator, handler);
        }
    }

    @SuppressWarnings("unchecked")
    public void sendToServer(IMessage message) {
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(discriminators.get(message.getClass()));
        message.toBytes(buf);
        int discriminator = buf.readByte();
        try {
            IMessage received = (IMessage) serverMessages.get(discriminator).newInstance();
            received.fromBytes(buf);
            IMessageHandler<IMessage, ?> handler = (IMessageHandler<IMessage, ?>) serverHandlers.get(discriminator).newInstance();
            // Unlike FML, the handler runs at once on the calling thread, with a new instance for
            // each message, and any reply it returns is dropped rather than sent back.
            handler.onMessage(received, new MessageContext(Minecraft.func_71410_x().serverHandler));
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
