// Stand-in for Create Numismatics' BankAccount: a balance in spurs, marked dirty on every change, and its client-side copy.
package dev.ithundxr.createnumismatics.content.backend;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.neoforged.fml.loading.MixinHooks;

public class BankAccount {
    public final UUID id;
    private final Type type;
    private final boolean clientSide;
    private int balance;

    BankAccount(UUID id, Type type, int balance, boolean clientSide) {
        this.id = id;
        this.type = type;
        this.balance = balance;
        this.clientSide = clientSide;
    }

    public int getBalance() {
        return balance;
    }

    public void deposit(int amount) {
        balance += amount;
        markDirty();
    }

    /**
     * Takes nothing and answers false when the balance is short.
     */
    public boolean deduct(int amount) {
        if (balance < amount) {
            return false;
        }
        balance -= amount;
        markDirty();
        return true;
    }

    /**
     * Saving the bank is the host's; here runs what mixins inject at the end of this method.
     */
    public void markDirty() {
        MixinHooks.atTail(this, "markDirty");
    }

    public void sendToMenu(FriendlyByteBuf buf) {
        buf.writeUUID(id);
        buf.writeEnum(type);
        buf.writeInt(balance);
    }

    public static BankAccount clientSide(FriendlyByteBuf buf) {
        return new BankAccount(buf.readUUID(), buf.readEnum(Type.class), buf.readInt(), true);
    }

    public enum Type {
        PLAYER
    }
}
