// Stand-in for NeoForge's PacketDistributor: a loopback that encodes the packet, decodes it and runs the client handler here.
package net.neoforged.neoforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    /**
     * The player is ignored and the client handler runs at once in this process, not over that
     * player's connection.
     */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        deliver(PayloadRegistrar.PLAY_TO_CLIENT.get(payload.type()), payload);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(PayloadRegistrar.ClientPayload<T> registered, CustomPacketPayload payload) {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        registered.codec().encode(buf, (T) payload);
        T received = registered.codec().decode(buf);
        registered.handler().handle(received, task -> {
            task.run();
            return CompletableFuture.completedFuture(null);
        });
    }
}
