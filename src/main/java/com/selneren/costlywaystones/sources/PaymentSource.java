package com.selneren.costlywaystones.sources;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/**
 * Base for a currency a player can pay with. Subclasses read the balance, change it and draw
 * amounts in the GUI.
 */
public abstract class PaymentSource {

    /**
     * Whether this payment source is valid for a toll. Some payments shouldn't be considered automatically accepted for a
     * toll.
     *
     * @return true if this payment source is accepted for tolls.
     */
    public boolean acceptsTolls() {
        // Off by default, so a source takes part in tolls only when its subclass overrides this.
        return false;
    }

    /**
     * Simple convenience method for the common usecase of depositing some funds and then telling the player about it.
     *
     * @param player the player whose account will get money.
     * @param amount amount of money to give.
     * @param txt    component to show to the player in chat.
     */
    public void depositWithNotification(Player player, int amount, Component txt) {
        // The deposit runs before the message. The message is sent even when a source ignores the
        // deposit, as the wallet source does for non-server players.
        this.deposit(player, amount);
        player.sendSystemMessage(txt);
    }

    /**
     * Render the currency represented by amount.
     *
     * @param player player whose funds are compared against the amount
     * @param amount amount of the source to represent
     * @param gfx    graphics to use for this rendering
     * @param x      horizontal screen position
     * @param y      vertical screen position
     * @return how much horizontal space we used
     */
    abstract public int render(Player player, int amount, GuiGraphics gfx, int x, int y);

    /**
     * @return the name of the source
     */
    abstract public Component getName();

    /**
     * @param player the player whose balance we're checking.
     * @return how much funds the player have in this source type.
     */
    abstract public int getCurrent(Player player);

    /**
     * @param player the player whose balance will grow.
     * @param amount by how much?
     */
    abstract public void deposit(Player player, int amount);

    /**
     * @param player the player whose balance will shrink.
     * @param amount by how much?
     */
    abstract public void withdraw(Player player, int amount);
}
