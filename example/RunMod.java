import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.javafmlmod.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/** Plays the game's part: loads the mod through Forge's loader and shows what it registered. */
public class RunMod {
	public static void main(String[] args) throws Exception {
		ModLoader.load(Path.of(args[0]));
		ResourceLocation testItem = new ResourceLocation("digital_world_additions", "test_item");
		Object item = ForgeRegistries.ITEMS.getValue(testItem);
		System.out.println(testItem + ": " + (item == null ? "nothing registered" : item.getClass().getName()));
	}
}
