/*
 * Carries a player's bank account from the server to the client. The encoder writes the account in
 * its sendToMenu format, and the decoder rebuilds it with BankAccount.clientSide. The client
 * therefore gets a client-side account instance, not the server's object.
 */
package com.selneren.costlywaystones.packets;

import dev.ithundxr.createnumismatics.content.backend.BankAccount;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record AccountSyncPacket(BankAccount account) implements CustomPacketPayload {
    /**
     * An identifier of this particular custom payload.
     */
    public static final Type<AccountSyncPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("costlywaystones", "sync_bank_account"));
    public static final StreamCodec<FriendlyByteBuf, AccountSyncPacket> STREAM_CODEC = StreamCodec.of((buf, payload) -> payload.account().sendToMenu(buf), buf -> new AccountSyncPacket(BankAccount.clientSide(buf)));

    /**
     * {@return the packet's unique type}
     */
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
