// Stand-in for Minecraft 1.20.1 (not the game): the registries' own ids.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceLocation;

public class Registries {
	/**
	 * A ResourceLocation here; Minecraft's Registries holds ResourceKey values.
	 */
	public static final ResourceLocation f_256939_ = new ResourceLocation("minecraft", "entity_type");
}
