// Stand-in for Minecraft 1.20.1 (not the game): an entity type and the tags it carries.
package net.minecraft.world.entity;

import java.util.Set;

import net.minecraft.tags.TagKey;

public class EntityType {
	private final Set<TagKey> tags;

	public EntityType(TagKey... tags) {
		this.tags = Set.of(tags);
	}

	public boolean m_204039_(TagKey tag) {
		return tags.contains(tag);
	}
}
