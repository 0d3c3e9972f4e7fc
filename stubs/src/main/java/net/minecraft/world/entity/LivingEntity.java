// Stand-in for Minecraft 1.20.1 (not the game): a living entity.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
	public LivingEntity(EntityType type, Level level) {
		super(type, level);
	}
}
