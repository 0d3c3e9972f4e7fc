// Stand-in for Forge 47's mod loader (not Forge): loads one mod from its jar or classes folder.
package net.minecraftforge.fml.javafmlmod;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
	/** Constructs the @Mod classes with the mod's bus, registers the @Mod.EventBusSubscriber classes on the game bus, then fills the registries. */
	public static void load(Path mod) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] { mod.toUri().toURL() }, ModLoader.class.getClassLoader());
		List<String> names;
		if (Files.isDirectory(mod)) {
			names = classNames(mod);
		} else {
			try (FileSystem jar = FileSystems.newFileSystem(mod)) {
				names = classNames(jar.getPath("/"));
			}
		}
		IEventBus modEventBus = new EventBus();
		FMLJavaModLoadingContext.current = new FMLJavaModLoadingContext(modEventBus);
		for (String name : names) {
			Class<?> type = Class.forName(name, false, loader);
			if (type.isAnnotationPresent(Mod.class))
				type.getConstructor().newInstance();
			if (type.isAnnotationPresent(Mod.EventBusSubscriber.class))
				MinecraftForge.EVENT_BUS.register(type);
		}
		FMLJavaModLoadingContext.current = null;
		// One event for all registries; Forge posts one per registry.
		modEventBus.post(new RegisterEvent());
	}

	private static List<String> classNames(Path root) throws Exception {
		try (Stream<Path> files = Files.walk(root)) {
			return files.map(file -> root.relativize(file).toString()).filter(name -> name.endsWith(".class"))
					.map(name -> name.substring(0, name.length() - ".class".length()).replace('/', '.')).toList();
		}
	}
}
