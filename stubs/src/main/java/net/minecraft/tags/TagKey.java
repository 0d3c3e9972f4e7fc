// Stand-in for Minecraft 1.20.1 (not the game): a tag of one registry, equal by value.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public record TagKey(ResourceLocation registry, ResourceLocation location) {
	/**
	 * Minecraft's takes a ResourceKey, not a ResourceLocation, for the registry.
	 */
	public static TagKey m_203882_(ResourceLocation registry, ResourceLocation location) {
		return new TagKey(registry, location);
	}
}
