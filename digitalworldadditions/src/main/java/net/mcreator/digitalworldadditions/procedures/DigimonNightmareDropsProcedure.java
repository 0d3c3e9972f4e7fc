/*
 * Drops random loot when an entity from thedigimod's nightmare spawn tags dies, unless a Player is
 * the source. The event handler copies the death details into execute. execute returns early off
 * the server or for a Player source, and otherwise calls nightmareDrops for each matching rookie,
 * adult or ultimate tag. nightmareDrops mixes vanilla Items entries, rolled through drop, with two
 * items fetched from ForgeRegistries by id.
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
public class DigimonNightmareDropsProcedure {

    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        // The three values passed as x, y and z become the spawn position of every dropped item.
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
        // Skipping non-server levels here means no roll is made off the server; drop re-checks the
        // same condition.
        if (!(world instanceof ServerLevel)) return;
        if (entity == null) return;
        // Player-caused deaths give no nightmare loot; null or non-player sources continue.
        if (sourceentity instanceof Player) return;

        // ---- Nightmare Rookie ----
        if (entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("thedigimod", "spawns/nightmare_rookie")))) {
            // Each tag is checked on its own, so a type in several nightmare tags triggers
            // nightmareDrops that many times.
            nightmareDrops(world, x, y, z);
        }

        // ---- Nightmare Adult ----
        if (entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("thedigimod", "spawns/nightmare_adult")))) {
            nightmareDrops(world, x, y, z);
        }

        // ---- Nightmare Ultimate ----
        if (entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("thedigimod", "spawns/nightmare_ultimate")))) {
            nightmareDrops(world, x, y, z);
        }
    }

    // ============================================================
    //  Nightmare Drop Logic
    // ============================================================

    private static void nightmareDrops(LevelAccessor world, double x, double y, double z) {

        // Common (50%)
        drop(world, x, y, z, Items.f_42583_, 0.5);

        // Uncommon (30%)
        drop(world, x, y, z, Items.f_42403_, 0.3);
        drop(world, x, y, z, Items.f_42500_, 0.3);

        // Rare (20%)
        drop(world, x, y, z, Items.f_42584_, 0.2);
        // Data and pack are looked up by thedigimod registry id, so they drop only when
        // nightmare_data and nightmare_pack are registered.
        dropNightmareData(world, x, y, z, 0.1);
        dropNightmarePack(world, x, y, z, 0.05);

        // Very Rare (5%)
        drop(world, x, y, z, Items.f_42586_, 0.05);
        // One nightmareDrops pass averages 0.5 + 2×0.3 + 0.2 + 0.1 + 0.05 + 2×0.05 = 1.55 items.
        drop(world, x, y, z, Items.f_42714_, 0.05);

    }

    /**
     * Does nothing when the draw is not below chance; for chance 0.05 that is 95 of every 100
     * draws on average. A hit spawns one item at (x, y, z) after m_32010_(10) is applied.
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
     * The id is built on every call, and the registry is consulted only after the roll wins, so an
     * unregistered id wastes the roll silently.
     */
    private static void dropNightmareData(LevelAccessor world, double x, double y, double z, double chance) {
        ResourceLocation id = new ResourceLocation("thedigimod", "nightmare_data");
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
     * Mirrors dropNightmareData for thedigimod:nightmare_pack.
     */
    private static void dropNightmarePack(LevelAccessor world, double x, double y, double z, double chance) {
        ResourceLocation id = new ResourceLocation("thedigimod", "nightmare_pack");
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
