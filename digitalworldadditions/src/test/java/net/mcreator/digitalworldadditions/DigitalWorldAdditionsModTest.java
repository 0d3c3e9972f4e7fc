/*
 * JUnit tests that load the compiled mod once, post entity deaths on the game event bus and check
 * which items then lie loose in the level. For each family and spawn tag, the test first expects
 * an exact set of vanilla items, then registers that family's thedigimod items and expects them as
 * well. drops() is the shared path: it posts DEATHS death events into one fresh level and reads
 * back every entity the listeners added.
 */
package net.mcreator.digitalworldadditions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.params.provider.Arguments.arguments;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.mcreator.digitalworldadditions.item.TestItemItem;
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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.fml.javafmlmod.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

class DigitalWorldAdditionsModTest {
	/** A 1 % item is missed in this many deaths with a chance of 0.99^3000, about 1e-13. */
	private static final int DEATHS = 3000;

	/**
	 * Runs once for the class; the items and game-bus listeners it registers stay in static state
	 * that every test below shares.
	 */
	@BeforeAll
	static void loadMod() throws Exception {
		ModLoader.load(Path.of("target", "classes"));
	}

	@Test
	void loadingTheModRegistersTheTestItem() {
		assertInstanceOf(TestItemItem.class, ForgeRegistries.ITEMS.getValue(new ResourceLocation("digital_world_additions", "test_item")));
	}

	/** Tag name, stages, vanilla drops, thedigimod's own drops. */
	static Stream<Arguments> families() {
		// tags() takes only the first stages names, so "shit", 2 gives spawns/shit_rookie and
		// spawns/shit_adult, while the others give three tags each.
		return Stream.of(
				arguments("aquan", 3, List.of(Items.f_42526_, Blocks.f_50575_.m_5456_(), Items.f_42527_, Items.f_42532_, Items.f_42528_, Items.f_151056_, Items.f_42695_, Items.f_42529_, Items.f_42715_, Items.f_42696_), List.of("aquan_data", "aquan_pack")),
				arguments("beast", 3, List.of(Items.f_42697_, Items.f_42658_, Items.f_42485_, Items.f_42454_, Items.f_41870_, Items.f_42649_, Items.f_42648_), List.of("beast_data", "beast_pack")),
				arguments("dragon", 3, List.of(Items.f_42485_, Items.f_42579_, Items.f_42417_, Items.f_42616_, Items.f_42500_, Items.f_42403_), List.of("dragon_data", "dragon_pack")),
				arguments("earth", 3, List.of(Items.f_42749_, Items.f_42587_, Items.f_42500_, Items.f_151049_, Items.f_151050_, Items.f_151053_, Items.f_151051_, Items.f_42542_, Items.f_42484_, Items.f_42616_, Items.f_42461_, Items.f_42415_), List.of("earth_data", "earth_pack")),
				arguments("holy", 3, List.of(Items.f_42454_, Items.f_42581_, Items.f_42579_, Items.f_42485_, Items.f_42658_, Items.f_42697_, Items.f_42584_, Items.f_42401_, Items.f_42402_, Items.f_41870_), List.of("holy_data", "holy_pack")),
				arguments("machine", 3, List.of(Items.f_42749_, Items.f_42587_, Items.f_42416_, Items.f_42417_, Items.f_151052_, Items.f_151049_, Items.f_42525_, Items.f_42451_), List.of("machine_data", "machine_pack")),
				arguments("nightmare", 3, List.of(Items.f_42583_, Items.f_42403_, Items.f_42500_, Items.f_42584_, Items.f_42586_, Items.f_42714_), List.of("nightmare_data", "nightmare_pack")),
				arguments("planinsect", 3, List.of(Items.f_42401_, Items.f_42591_, Items.f_42518_, Items.f_42404_, Items.f_42619_, Items.f_42620_, Items.f_42733_, Items.f_42577_, Items.f_42578_), List.of("plantinsect_data", "plantinsect_pack")),
				arguments("shit", 2, List.of(Items.f_42518_, Items.f_42583_), List.of("poop", "gold_poop", "poop_data", "poop_pack")),
				arguments("wind", 3, List.of(Items.f_42581_, Items.f_42402_, Items.f_42404_, Items.f_42412_, Items.f_42501_, Items.f_42748_), List.of("wind_data", "wind_pack")));
	}

	@ParameterizedTest
	@MethodSource("families")
	void aDigimonKilledByAMobDropsItsFamilysItems(String family, int stages, List<Item> items, List<String> thedigimodItems) {
		// Each stage tag goes on its own type and fresh level; set equality means every listed
		// item dropped at least once in DEATHS deaths and nothing else did.
		for (TagKey tag : tags(family, stages))
			assertEquals(Set.copyOf(items), drops(new EntityType(tag), new ServerLevel(), false), tag.toString());
		// ForgeRegistries.ITEMS is static, so the first pass relies on this family's thedigimod
		// ids not being registered yet, and they stay registered afterwards.
		Set<Item> withThedigimod = new HashSet<>(items);
		for (String id : thedigimodItems) {
			// Item defines no equals, so the expected set matches only these exact objects
			// registered under the ids.
			Item item = new Item(new Item.Properties());
			ForgeRegistries.ITEMS.register(new ResourceLocation("thedigimod", id), item);
			withThedigimod.add(item);
		}
		for (TagKey tag : tags(family, stages))
			assertEquals(withThedigimod, drops(new EntityType(tag), new ServerLevel(), false), tag.toString());
	}

	@Test
	void nothingDropsForAPlayersKillAnUntaggedTypeOrALevelNotOnTheServer() {
		// One type carrying every family's tags, 9 × 3 + 2 = 29 in all.
		EntityType everyFamily = new EntityType(families().flatMap(family -> tags((String) family.get()[0], (int) family.get()[1]).stream()).toArray(TagKey[]::new));
		assertEquals(Set.of(), drops(everyFamily, new ServerLevel(), true), "killed by a player");
		assertEquals(Set.of(), drops(new EntityType(), new ServerLevel(), false), "in none of the tags");
		assertEquals(Set.of(), drops(everyFamily, new Level(), false), "not a server level");
	}

	private static List<TagKey> tags(String family, int stages) {
		// For example, ("beast", 3) gives thedigimod:spawns/beast_rookie, _adult and _ultimate as
		// entity_type tags.
		return Stream.of("rookie", "adult", "ultimate").limit(stages).map(stage -> TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("thedigimod", "spawns/" + family + "_" + stage))).toList();
	}

	/** Posts DEATHS deaths of entities of that type in that level on the game bus; returns the items that landed, each checked to lie loose at the entity's position. */
	private static Set<Item> drops(EntityType type, Level level, boolean byPlayer) {
		// The killer's type carries no tags, so only whether it is a Player tells the cases apart.
		LivingEntity killer = byPlayer ? new Player(new EntityType(), level) : new LivingEntity(new EntityType(), level);
		for (int death = 0; death < DEATHS; death++) {
			LivingEntity entity = new LivingEntity(type, level);
			// A non-integer position lets the check below show that drops land exactly at the dead
			// entity.
			entity.setPos(1.5, 64, -2.5);
			MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(entity, new DamageSource(killer)));
		}
		Set<Item> items = new HashSet<>();
		// Only ServerLevel keeps added entities, so a plain Level gives nothing to inspect and an
		// empty set.
		for (Entity entity : level instanceof ServerLevel serverLevel ? serverLevel.getAllEntities() : List.<Entity>of()) {
			// The level starts empty and only death listeners add to it; any entity that is not an
			// ItemEntity fails here with ClassCastException.
			ItemEntity drop = (ItemEntity) entity;
			assertEquals(10, drop.pickupDelay);
			// m_20185_, m_20186_ and m_20189_ give x, y and z, which must equal the death position
			// exactly.
			assertEquals(List.of(1.5, 64.0, -2.5), List.of(drop.m_20185_(), drop.m_20186_(), drop.m_20189_()));
			// Only distinct items are kept; how many of each dropped is not checked.
			items.add(drop.getItem().getItem());
		}
		return items;
	}
}
