// Stand-in for Minecraft 1.20.1 (not the game): an item stack lying loose in a level.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
	private final ItemStack stack;
	public int pickupDelay;

	/**
	 * No random starting motion is given here, unlike the game.
	 */
	public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
		super(new EntityType(), level);
		setPos(x, y, z);
		this.stack = stack;
	}

	public ItemStack getItem() {
		return stack;
	}

	public void m_32010_(int delay) {
		pickupDelay = delay;
	}
}
