/*
 * Adds random item drops to deaths of thedigimod holy-tagged entities. The Forge bus handler
 * passes the dead entity, its level, its coordinates and the source's m_7639_ entity to execute.
 * execute keeps only server-side deaths whose source is not a Player, then runs holyDrops once for
 * each spawn tag the entity type is in. holyDrops rolls each item on its own with Math.random, so
 * one death can give none, several or all of them, and nothing is kept between deaths.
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
public class DigimonHolyDropsProcedure {

    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        // A null result from m_7639_ still reaches execute, where it counts as not being a Player,
        // so such deaths still drop loot.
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
        // Item entities are only spawned on a ServerLevel, so any other level skips every roll.
        if (!(world instanceof ServerLevel)) return;
        if (entity == null) return;

        if (sourceentity instanceof Player) return;

        // ---- Holy Rookie ----
        if (entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("thedigimod", "spawns/holy_rookie")))) {
            // The tag checks are separate ifs, so an entity type in two of these tags runs
            // holyDrops twice and rolls the whole table twice.
            holyDrops(world, x, y, z);
        }

        // ---- Holy Adult ----
        if (entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("thedigimod", "spawns/holy_adult")))) {
            holyDrops(world, x, y, z);
        }

        // ---- Holy Ultimate ----
        if (entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("thedigimod", "spawns/holy_ultimate")))) {
            holyDrops(world, x, y, z);
        }
    }

    // ============================================================
    //  Shared Logic
    // ============================================================

    private static void holyDrops(LevelAccessor world, double x, double y, double z) {

        // Common
        drop(world, x, y, z, Items.f_42454_, 0.4);

        // Uncommon (20%)
        drop(world, x, y, z, Items.f_42581_, 0.2);
        drop(world, x, y, z, Items.f_42579_, 0.2);
        drop(world, x, y, z, Items.f_42485_, 0.2);
        drop(world, x, y, z, Items.f_42658_, 0.2);
        drop(world, x, y, z, Items.f_42697_, 0.2);

        // Rare (10%)
        drop(world, x, y, z, Items.f_42584_, 0.1);
        drop(world, x, y, z, Items.f_42401_, 0.1);
        drop(world, x, y, z, Items.f_42402_, 0.1);
        drop(world, x, y, z, Items.f_41870_, 0.1);
        dropHolyData(world, x, y, z, 0.1);
        // Summed over this table, one holyDrops pass averages 0.4 + 5×0.2 + 4×0.1 + 0.1 + 0.05 =
        // 1.95 items when both registry ids resolve.
        dropHolyPack(world, x, y, z, 0.05);

    }

    /**
     * Spawns a one-item stack at (x, y, z) when Math.random, which lies in [0, 1), falls below
     * chance. With chance 0.2 a draw of 0.19 drops and a draw of 0.2 does not; chance 0 never
     * drops and chance 1 always does.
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
     * Rolls first, then looks up thedigimod:holy_data in ForgeRegistries.ITEMS. If the id is not
     * registered, the won roll is lost and nothing spawns.
     */
    private static void dropHolyData(LevelAccessor world, double x, double y, double z, double chance) {
        ResourceLocation id = new ResourceLocation("thedigimod", "holy_data");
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
     * Same roll-then-lookup path as dropHolyData, for thedigimod:holy_pack.
     */
    private static void dropHolyPack(LevelAccessor world, double x, double y, double z, double chance) {
        ResourceLocation id = new ResourceLocation("thedigimod", "holy_pack");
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
