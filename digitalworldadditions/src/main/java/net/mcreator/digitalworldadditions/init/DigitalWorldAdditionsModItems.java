/*
 * Declares the mod's items through a Forge DeferredRegister, which creates each entry from its
 * supplier when item registration runs.
 */
package net.mcreator.digitalworldadditions.init;

import net.mcreator.digitalworldadditions.item.TestItemItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class DigitalWorldAdditionsModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "digital_world_additions");
	/**
	 * TEST_ITEM holds the id digital_world_additions:test_item, and its get() works only after
	 * registration has run.
	 */
	public static final RegistryObject<Item> TEST_ITEM = REGISTRY.register("test_item", () -> new TestItemItem());
}
