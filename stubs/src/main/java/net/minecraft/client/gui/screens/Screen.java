// Stand-in for Minecraft's Screen: a menu the client shows.
package net.minecraft.client.gui.screens;

public class Screen {
}
