// Stand-in for Minecraft 1.20.1 (not the game): the vanilla blocks the mod drops.
package net.minecraft.world.level.block;

public class Blocks {
	public static final Block f_50575_ = new Block();
}
