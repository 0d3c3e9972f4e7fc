/*
 * A plain Item with COMMON rarity, m_41487_ set to 64, and no added behaviour.
 */
package net.mcreator.digitalworldadditions.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class TestItemItem extends Item {
	public TestItemItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
