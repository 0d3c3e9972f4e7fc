/*
 * Rolls random item drops for deaths of entities in thedigimod's two poop spawn tags, rookie and
 * adult, when the source is not a Player. The Forge handler passes the death to execute, which
 * filters by server side and source and calls poopDrops once per matching tag. poopDrops mixes
 * vanilla Items entries with items fetched by registry id. The registry items come either through
 * the general dropModItem or through the fixed-id dropPoopData and dropPoopPack.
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
public class DigimonPoopDropsProcedure {

    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        // The getEntity result is checked once. The source entity from m_7639_ is passed
        // unchecked, and execute treats null like any non-player source.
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
        // Player-sourced deaths return before any tag test.
        if (sourceentity instanceof Player) return;

        // ---- Poop Rookie ----
        if (entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("thedigimod", "spawns/shit_rookie")))) {
            // Only two tags are tested, and an entity type in both runs poopDrops twice.
            poopDrops(world, x, y, z);
        }

        // ---- Poop Adult ----
        if (entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("thedigimod", "spawns/shit_adult")))) {
            poopDrops(world, x, y, z);
        }
    }

    // ============================================================
    //  Shared Poop Drop Logic
    // ============================================================

    private static void poopDrops(LevelAccessor world, double x, double y, double z) {

        // Common (30%)
        dropModItem(world, x, y, z, "thedigimod", "poop", 0.3);

        // Uncommon (20%)
        drop(world, x, y, z, Items.f_42518_, 0.2);

        // Rare (10%)
        drop(world, x, y, z, Items.f_42583_, 0.1);
        dropPoopData(world, x, y, z, 0.1);
        // With every id present, one poopDrops pass averages 0.3 + 0.2 + 0.1 + 0.1 + 0.05 + 0.05 =
        // 0.8 items. Nothing at all drops with probability 0.7 × 0.8 × 0.9 × 0.9 × 0.95 × 0.95 ≈
        // 0.41.
        dropPoopPack(world, x, y, z, 0.05);

        // Very Rare (5%)
        dropModItem(world, x, y, z, "thedigimod", "gold_poop", 0.05);
    }

    /**
     * Spawns a single item at (x, y, z) when Math.random is below chance; with chance 0.2, a draw
     * of 0.15 hits and a draw of 0.25 misses.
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
     * General registry drop: builds modid:itemName, rolls, and spawns only if
     * ForgeRegistries.ITEMS holds that id, so poop and gold_poop do nothing when unregistered. A
     * malformed modid or itemName would fail in the ResourceLocation constructor before any roll.
     */
    private static void dropModItem(LevelAccessor world, double x, double y, double z, String modid, String itemName, double chance) {
        ResourceLocation id = new ResourceLocation(modid, itemName);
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
     * Fixed-id form of dropModItem for thedigimod:poop_data.
     */
    private static void dropPoopData(LevelAccessor world, double x, double y, double z, double chance) {
        ResourceLocation id = new ResourceLocation("thedigimod", "poop_data");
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
     * Fixed-id form of dropModItem for thedigimod:poop_pack, called at 0.05.
     */
    private static void dropPoopPack(LevelAccessor world, double x, double y, double z, double chance) {
        ResourceLocation id = new ResourceLocation("thedigimod", "poop_pack");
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
