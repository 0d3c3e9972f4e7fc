/*
 * Gives random item drops when a mob in one of three wind spawn tags from thedigimod dies and the
 * killer is not a player. The death handler passes the dying entity's level, position and source
 * entity to execute. execute filters the death, checks each tag and calls windDrops once for every
 * tag that matches. windDrops rolls each item on its own through drop or the two registry-based
 * helpers, so one death can give none, some or all of the items.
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
public class DigimonWindDropsProcedure {

    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        if (event.getEntity() != null) {
            // The null check covers every getter used to build these arguments, since each one
            // reads from the same entity.
            execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity(), event.getSource().m_7639_());
        }
    }

    private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
        // Drops are created only on a server level and for a non-null entity.
        if (!(world instanceof ServerLevel)) return;
        if (entity == null) return;
        // A death whose source entity is a player stops here, so these drops happen only when the
        // source is absent or is not a player.
        if (sourceentity instanceof Player) return;

        // Wind Rookie
        if (entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("thedigimod", "spawns/wind_rookie")))) {
            // The three tag checks are separate ifs, so an entity type listed in two of these tags
            // gets windDrops rolled twice.
            windDrops(world, x, y, z);
        }

        // Wind Adult
        if (entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("thedigimod", "spawns/wind_adult")))) {
            windDrops(world, x, y, z);
        }

        // Wind Ultimate
        if (entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("thedigimod", "spawns/wind_ultimate")))) {
            windDrops(world, x, y, z);
        }
    }

    /**
     * Each item is rolled on its own; for example, a chance of 0.05 gives on average one drop
     * every twenty qualifying deaths.
     */
    private static void windDrops(LevelAccessor world, double x, double y, double z) {
        // Materiais base
        drop(world, x, y, z, Items.f_42581_, 0.5D);
        drop(world, x, y, z, Items.f_42402_, 0.4D);
        drop(world, x, y, z, Items.f_42404_, 0.3D);

        // Itens raros
        drop(world, x, y, z, Items.f_42412_, 0.10D);
        drop(world, x, y, z, Items.f_42501_, 0.10D);

        // ModItems customizados com verificação segura
        dropWindData(world, x, y, z, 0.10D);
        dropWindPack(world, x, y, z, 0.05D);

        drop(world, x, y, z, Items.f_42748_, 0.01D);
    }

    private static void drop(LevelAccessor world, double x, double y, double z, Item item, double chance) {
        // Math.random() returns a value in [0, 1), so a chance of 0.0 never drops and 1.0 always
        // drops; each stack holds one item.
        if (Math.random() < chance && world instanceof ServerLevel serverLevel) {
            ItemEntity entityToSpawn = new ItemEntity(serverLevel, x, y, z, new ItemStack(item));
            entityToSpawn.m_32010_(10);
            serverLevel.m_7967_(entityToSpawn);
        }
    }

    private static void dropWindData(LevelAccessor world, double x, double y, double z, double chance) {
        ResourceLocation id = new ResourceLocation("thedigimod", "wind_data");
        // The roll is checked first and the registry lookup last, so nothing spawns when the
        // wind_data id is not registered.
        if (Math.random() < chance && world instanceof ServerLevel serverLevel && ForgeRegistries.ITEMS.containsKey(id)) {
            ItemEntity entityToSpawn = new ItemEntity(serverLevel, x, y, z, new ItemStack(ForgeRegistries.ITEMS.getValue(id)));
            entityToSpawn.m_32010_(10);
            serverLevel.m_7967_(entityToSpawn);
        }
    }

    private static void dropWindPack(LevelAccessor world, double x, double y, double z, double chance) {
        ResourceLocation id = new ResourceLocation("thedigimod", "wind_pack");
        // Works like dropWindData, for the wind_pack id.
        if (Math.random() < chance && world instanceof ServerLevel serverLevel && ForgeRegistries.ITEMS.containsKey(id)) {
            ItemEntity entityToSpawn = new ItemEntity(serverLevel, x, y, z, new ItemStack(ForgeRegistries.ITEMS.getValue(id)));
            entityToSpawn.m_32010_(10);
            serverLevel.m_7967_(entityToSpawn);
        }
    }
}
