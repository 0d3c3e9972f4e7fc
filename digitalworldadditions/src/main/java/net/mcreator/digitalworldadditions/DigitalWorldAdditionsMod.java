/*
 * Entry point the mod loader constructs, handing the item register the mod's own event bus.
 */
package net.mcreator.digitalworldadditions;

import net.mcreator.digitalworldadditions.init.DigitalWorldAdditionsModItems;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("digital_world_additions")
public class DigitalWorldAdditionsMod {
	public DigitalWorldAdditionsMod() {
		// The loading context gives this bus only while @Mod classes are being constructed.
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		DigitalWorldAdditionsModItems.REGISTRY.register(bus);
	}
}
