/*
 * Keeps the client's copy of its own bank account in step with the server. The server sends an
 * AccountSyncPacket at login and whenever syncPlayerAccount is called, and the client handler
 * stores the account in CLIENT_ACCOUNT. onRegisterPayloads must run during payload registration
 * for the packet type to exist.
 */
package com.selneren.costlywaystones.packets;

import com.selneren.costlywaystones.CostlyWaystones;

import dev.ithundxr.createnumismatics.Numismatics;
import dev.ithundxr.createnumismatics.content.backend.BankAccount;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class CostlyNetworking {
    /**
     * Bank account as of the last packet sync
     */
    @Nullable
    public static BankAccount CLIENT_ACCOUNT;

    public static void syncPlayerAccount(ServerPlayer player) {
        // Sends only when the CREATE_NUMISMATICS flag is set. getOrCreateAccount creates the
        // player's account if it does not exist yet.
        if (CostlyWaystones.CREATE_NUMISMATICS) {
            PacketDistributor.sendToPlayer(player, new AccountSyncPacket(Numismatics.BANK.getOrCreateAccount(player.getUUID(), BankAccount.Type.PLAYER)));
        }
    }

    public static void onRegisterPayloads(RegisterPayloadHandlersEvent event) {
        final PayloadRegistrar registrar = event.registrar("1");
        registrar.playToClient(AccountSyncPacket.TYPE, AccountSyncPacket.STREAM_CODEC, (payload, context) -> context.enqueueWork(() -> {
            CLIENT_ACCOUNT = payload.account();
        }));
    }

    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            syncPlayerAccount(serverPlayer);
        }
    }
}
