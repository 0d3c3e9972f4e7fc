package net.mcreator.digitalworldadditions;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.nio.file.Path;

import net.mcreator.digitalworldadditions.item.TestItemItem;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.javafmlmod.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DigitalWorldAdditionsModTest {
	@BeforeAll
	static void loadMod() throws Exception {
		ModLoader.load(Path.of("target", "classes"));
	}

	@Test
	void loadingTheModRegistersTheTestItem() {
		assertInstanceOf(TestItemItem.class, ForgeRegistries.ITEMS.getValue(new ResourceLocation("digital_world_additions", "test_item")));
	}
}
