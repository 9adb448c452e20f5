// Stand-in for Forge's mod loader.
package net.minecraftforge.fml;

import java.net.URI;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.dries007.tfc.client.particle.TFCParticles;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.RegisterEvent;
import org.objectweb.asm.*;

public class ModLoader {
  public static String load(Minecraft minecraft) throws Exception {
    final List<Class<?>> found = scan();
    // Only the first @Mod class found is loaded; Forge loads every mod on the classpath.
    final Class<?> mod = found.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst().orElseThrow();
    final ModLoadingContext context = ModLoadingContext.current = new ModLoadingContext(mod.getAnnotation(Mod.class).value());
    ForgeMod.FLUID_TYPES.register(context.bus);
    TFCParticles.PARTICLE_TYPES.register(context.bus);
    mod.getDeclaredConstructor().newInstance();
    for (Class<?> c : found) {
      final Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
      // Only MOD-bus subscribers for the client are registered; Forge-bus subscribers, which Forge
      // puts on its game event bus, get no events here.
      if (subscriber != null && subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD && List.of(subscriber.value()).contains(Dist.CLIENT)) {
        context.bus.register(c);
      }
    }
    context.bus.post(new RegisterEvent());
    for (ModConfig config : context.configs) {
      config.getSpec().load(minecraft.gameDirectory.resolve("config").resolve(config.getFileName()));
      context.bus.post(new ModConfigEvent.Loading(config));
    }
    Component.loadLanguage("minecraft");
    Component.loadLanguage(context.modId);
    context.bus.post(new RegisterParticleProvidersEvent(minecraft.f_91061_));
    final List<Runnable> work = new ArrayList<>();
    context.bus.post(new FMLClientSetupEvent(work::add));
    work.forEach(Runnable::run);
    return context.modId;
  }

  // Each client tick: a config file changed on disk is reloaded.
  public static void checkConfigs() {
    final ModLoadingContext context = ModLoadingContext.current;
    for (ModConfig config : context == null ? List.<ModConfig>of() : context.configs) {
      if (config.getSpec().reloadIfChanged()) context.bus.post(new ModConfigEvent.Reloading(config));
    }
  }

  // Reads class files: no mixin class gets loaded.
  private static List<Class<?>> scan() throws Exception {
    final URI toml = ClassLoader.getSystemResource("META-INF/mods.toml").toURI();
    if ("jar".equals(toml.getScheme())) FileSystems.newFileSystem(toml, Map.of());
    final List<String> found = new ArrayList<>();
    try (Stream<Path> files = Files.walk(Path.of(toml).getParent().getParent())) {
      for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
        final ClassReader reader = new ClassReader(Files.readAllBytes(file));
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
          public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
            if (descriptor.startsWith("Lnet/minecraftforge/fml/common/Mod")) {
              found.add(reader.getClassName().replace('/', '.'));
            }
            return null;
          }
        }, ClassReader.SKIP_CODE);
      }
    }
    final List<Class<?>> classes = new ArrayList<>();
    for (String name : found) classes.add(Class.forName(name, false, ClassLoader.getSystemClassLoader()));
    return classes;
  }
}
