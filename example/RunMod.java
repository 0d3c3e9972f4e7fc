/*
 * Command-line driver: args[0], the mod's jar or classes folder, is loaded first so its game-bus
 * listeners exist before any death. It reports the test item, registers extra ids, posts args[2]
 * deaths into one shared ServerLevel and prints the item counts sorted by name.
 */
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.fml.javafmlmod.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Plays the game's part: loads the mod through Forge's loader and shows what it registered; then, given
 * <tag> <deaths> <mob|player> [thedigimod item id ...], kills that many entities of a type carrying the tag
 * in a server level and counts the items that landed.
 */
public class RunMod {
	public static void main(String[] args) throws Exception {
		ModLoader.load(Path.of(args[0]));
		ResourceLocation testItem = new ResourceLocation("digital_world_additions", "test_item");
		Object item = ForgeRegistries.ITEMS.getValue(testItem);
		System.out.println(testItem + ": " + (item == null ? "nothing registered" : item.getClass().getName()));
		// With fewer than four arguments, only the registration report runs.
		if (args.length < 4)
			return;
		// Ids from args[4] on, such as thedigimod:aquan_data, are registered before any death so
		// listeners can find them.
		for (int i = 4; i < args.length; i++)
			ForgeRegistries.ITEMS.register(id(args[i]), new Item(new Item.Properties()));
		ServerLevel level = new ServerLevel();
		EntityType type = new EntityType(TagKey.m_203882_(Registries.f_256939_, id(args[1])));
		// Any value other than exactly "player" gives a plain LivingEntity killer.
		LivingEntity killer = args[3].equals("player") ? new Player(new EntityType(), level) : new LivingEntity(new EntityType(), level);
		for (int death = 0; death < Integer.parseInt(args[2]); death++)
			MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(new LivingEntity(type, level), new DamageSource(killer)));
		Map<String, Integer> counts = new TreeMap<>();
		for (Entity entity : level.getAllEntities())
			counts.merge(name(((ItemEntity) entity).getItem().getItem()), 1, Integer::sum);
		counts.forEach((name, count) -> System.out.println(name + ": " + count));
		System.out.println("total: " + level.getAllEntities().size());
	}

	private static ResourceLocation id(String text) {
		// A limit of 2 splits at the first colon only, so thedigimod:spawns/aquan_rookie gives
		// thedigimod and spawns/aquan_rookie; text with no colon throws
		// ArrayIndexOutOfBoundsException.
		String[] parts = text.split(":", 2);
		return new ResourceLocation(parts[0], parts[1]);
	}

	/** The item's registry id, else its field in Items or Blocks. */
	private static String name(Item item) throws IllegalAccessException {
		ResourceLocation key = ForgeRegistries.ITEMS.getKey(item);
		if (key != null)
			return key.toString();
		// Unregistered items are matched by identity against the public static fields of Items,
		// then against the items of Blocks' fields.
		for (Field field : Items.class.getFields())
			if (field.get(null) == item)
				return "Items." + field.getName();
		for (Field field : Blocks.class.getFields())
			if (((Block) field.get(null)).m_5456_() == item)
				return "Blocks." + field.getName();
		return item.toString();
	}
}
