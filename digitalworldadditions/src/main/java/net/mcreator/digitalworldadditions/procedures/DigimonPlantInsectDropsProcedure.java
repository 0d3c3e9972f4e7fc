/*
 * Attaches a random loot table to deaths of entities in thedigimod's plant-insect spawn tags when
 * no Player is the source. onEntityDeath forwards the entity, its level, position values and
 * source to execute. execute filters by server side and source, then runs plantInsectDrops once
 * per matching tag. plantInsectDrops rolls nine vanilla Items entries plus two registry items,
 * each independently, and every success becomes a separate item entity at the passed coordinates.
 */
package net.mcreator.digitalworldadditions.procedures;

import javax.annotation.Nullable;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "digital_world_additions")
public class DigimonPlantInsectDropsProcedure {

    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        // Without this guard, the coordinate calls below would run on a null entity.
        if (event.getEntity() != null) {
            execute(
                    event,
                    event.getEntity().m_9236_(),
                    event.getEntity().m_20185_(),
                    event.getEntity().m_20186_(),
                    event.getEntity().m_20189_(),
                    event.getEntity(),
                    event.getSource().m_7639_()
            );
        }
    }

    private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
        if (!(world instanceof ServerLevel)) return;
        if (entity == null) return;
        // Deaths with a Player source stop here; everything else, including a null source, goes on
        // to the tag checks.
        if (sourceentity instanceof Player) return;

        // ---- PlantInsect Rookie ----
        if (entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("thedigimod", "spawns/planinsect_rookie")))) {
            // These are separate ifs, so an entity type in more than one of these tags rolls the
            // table once per tag.
            plantInsectDrops(world, x, y, z);
        }

        // ---- PlantInsect Adult ----
        if (entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("thedigimod", "spawns/planinsect_adult")))) {
            plantInsectDrops(world, x, y, z);
        }

        // ---- PlantInsect Ultimate ----
        if (entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("thedigimod", "spawns/planinsect_ultimate")))) {
            plantInsectDrops(world, x, y, z);
        }
    }

    // ============================================================
    //  Shared PlantInsect Drop Logic
    // ============================================================

    private static void plantInsectDrops(LevelAccessor world, double x, double y, double z) {

        // Common (50%)
        drop(world, x, y, z, Items.f_42401_, 0.5);

        // Uncommon (30-40%)
        drop(world, x, y, z, Items.f_42591_, 0.4);
        // The 0.4 entry and the two 0.3 entries share a heading, but each keeps its own
        // probability and its own Math.random draw.
        drop(world, x, y, z, Items.f_42518_, 0.3);
        drop(world, x, y, z, Items.f_42404_, 0.3);

        // Rare (20%)
        drop(world, x, y, z, Items.f_42619_, 0.2);
        drop(world, x, y, z, Items.f_42620_, 0.2);
        drop(world, x, y, z, Items.f_42733_, 0.2);

        // Very Rare (10%)
        drop(world, x, y, z, Items.f_42577_, 0.1);
        drop(world, x, y, z, Items.f_42578_, 0.1);
        dropPlantInsectData(world, x, y, z, 0.1);
        // One plantInsectDrops pass averages 0.5 + 0.4 + 2×0.3 + 3×0.2 + 2×0.1 + 0.1 + 0.05 = 2.45
        // items if both registry ids resolve.
        dropPlantInsectPack(world, x, y, z, 0.05);
    }

    /**
     * A draw from Math.random in [0, 1) below chance wins, so 0.4 hits on 40 of 100 draws on
     * average. Each hit builds a new one-item ItemStack at (x, y, z) and becomes its own entity.
     */
    private static void drop(LevelAccessor world, double x, double y, double z, Item item, double chance) {
        if (Math.random() < chance) {
            if (world instanceof ServerLevel _serverLevel) {
                ItemEntity entityToSpawn = new ItemEntity(_serverLevel, x, y, z, new ItemStack(item));
                entityToSpawn.m_32010_(10);
                _serverLevel.m_7967_(entityToSpawn);
            }
        }
    }

    /**
     * Rolls before checking the registry, so the chance is applied even when
     * thedigimod:plantinsect_data is absent; in that case nothing spawns.
     */
    private static void dropPlantInsectData(LevelAccessor world, double x, double y, double z, double chance) {
        ResourceLocation id = new ResourceLocation("thedigimod", "plantinsect_data");
        if (Math.random() < chance) {
            if (world instanceof ServerLevel _serverLevel && ForgeRegistries.ITEMS.containsKey(id)) {
                Item item = ForgeRegistries.ITEMS.getValue(id);
                ItemEntity entityToSpawn = new ItemEntity(_serverLevel, x, y, z, new ItemStack(item));
                entityToSpawn.m_32010_(10);
                _serverLevel.m_7967_(entityToSpawn);
            }
        }
    }

    /**
     * Same as dropPlantInsectData for thedigimod:plantinsect_pack, at the chance passed in (0.05
     * from plantInsectDrops).
     */
    private static void dropPlantInsectPack(LevelAccessor world, double x, double y, double z, double chance) {
        ResourceLocation id = new ResourceLocation("thedigimod", "plantinsect_pack");
        if (Math.random() < chance) {
            if (world instanceof ServerLevel _serverLevel && ForgeRegistries.ITEMS.containsKey(id)) {
                Item item = ForgeRegistries.ITEMS.getValue(id);
                ItemEntity entityToSpawn = new ItemEntity(_serverLevel, x, y, z, new ItemStack(item));
                entityToSpawn.m_32010_(10);
                _serverLevel.m_7967_(entityToSpawn);
            }
        }
    }
}
