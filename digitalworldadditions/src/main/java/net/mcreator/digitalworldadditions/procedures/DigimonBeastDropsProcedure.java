/*
 * Spawns random item drops when a mob tagged with one of three thedigimod beast spawn tags dies,
 * unless the damage source's entity is a Player. onEntityDeath passes the death's level, position
 * and entities to execute, which calls beastDrops once per matching tag. beastDrops makes nine
 * independent rolls through drop and the two registry-based helpers, each spawning one item entity
 * at the death position.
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
public class DigimonBeastDropsProcedure {

    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        // world, x, y and z come from m_9236_, m_20185_, m_20186_ and m_20189_; sourceentity comes
        // from the source's m_7639_.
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
        if (!(world instanceof ServerLevel serverLevel)) return;
        if (entity == null) return;
        // A null sourceentity is not a Player, so kills with no such entity still drop.
        if (sourceentity instanceof Player) return;

        // Three independent ifs: an entity type in more than one beast tag runs beastDrops once
        // per tag.
        if (entity.m_6095_().m_204039_(TagKey.m_203882_(
                Registries.f_256939_,
                new ResourceLocation("thedigimod", "spawns/beast_rookie")))) {

            beastDrops(serverLevel, x, y, z);
        }

        if (entity.m_6095_().m_204039_(TagKey.m_203882_(
                Registries.f_256939_,
                new ResourceLocation("thedigimod", "spawns/beast_adult")))) {

            beastDrops(serverLevel, x, y, z);
        }

        if (entity.m_6095_().m_204039_(TagKey.m_203882_(
                Registries.f_256939_,
                new ResourceLocation("thedigimod", "spawns/beast_ultimate")))) {

            beastDrops(serverLevel, x, y, z);
        }
    }

    /**
     * The shared table for all three tiers; each line rolls on its own. The expected count per
     * call is 0.3 × 5 + 0.1 + 0.05 + 0.1 + 0.05 = 1.8 items when both thedigimod ids exist.
     */
    private static void beastDrops(LevelAccessor world, double x, double y, double z) {
        drop(world, x, y, z, Items.f_42697_, 0.3);

        drop(world, x, y, z, Items.f_42658_, 0.3);
        drop(world, x, y, z, Items.f_42485_, 0.3);
        drop(world, x, y, z, Items.f_42454_, 0.3);

        drop(world, x, y, z, Items.f_41870_, 0.3);
        drop(world, x, y, z, Items.f_42649_, 0.1);
        drop(world, x, y, z, Items.f_42648_, 0.05);

        dropBeastData(world, x, y, z, 0.1);
        dropBeastPack(world, x, y, z, 0.05);
    }

    /**
     * The ServerLevel check repeats execute's, so this helper works with any LevelAccessor passed
     * in.
     */
    private static void drop(LevelAccessor world, double x, double y, double z, Item item, double chance) {
        if (Math.random() < chance && world instanceof ServerLevel serverLevel) {
            ItemEntity entityToSpawn = new ItemEntity(serverLevel, x, y, z, new ItemStack(item));
            entityToSpawn.m_32010_(10);
            serverLevel.m_7967_(entityToSpawn);
        }
    }

    /**
     * The roll comes first, and getValue runs only once containsKey confirms
     * thedigimod:beast_data, so an unregistered id silently drops nothing.
     */
    private static void dropBeastData(LevelAccessor world, double x, double y, double z, double chance) {
        ResourceLocation id = new ResourceLocation("thedigimod", "beast_data");

        if (Math.random() < chance && world instanceof ServerLevel serverLevel && ForgeRegistries.ITEMS.containsKey(id)) {
            ItemEntity entityToSpawn = new ItemEntity(serverLevel, x, y, z,
                    new ItemStack(ForgeRegistries.ITEMS.getValue(id)));
            entityToSpawn.m_32010_(10);
            serverLevel.m_7967_(entityToSpawn);
        }
    }

    /**
     * Same as dropBeastData for thedigimod:beast_pack.
     */
    private static void dropBeastPack(LevelAccessor world, double x, double y, double z, double chance) {
        ResourceLocation id = new ResourceLocation("thedigimod", "beast_pack");

        if (Math.random() < chance && world instanceof ServerLevel serverLevel && ForgeRegistries.ITEMS.containsKey(id)) {
            ItemEntity entityToSpawn = new ItemEntity(serverLevel, x, y, z,
                    new ItemStack(ForgeRegistries.ITEMS.getValue(id)));
            entityToSpawn.m_32010_(10);
            serverLevel.m_7967_(entityToSpawn);
        }
    }
}
