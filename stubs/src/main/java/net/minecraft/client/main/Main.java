// Stand-in for the game launcher: the example.
package net.minecraft.client.main;

import java.nio.file.Path;
import java.util.*;
import java.util.stream.Collectors;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.ConfigScreenHandler.ConfigScreenFactory;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fml.*;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
  /**
   * Unlike the game's launcher, which takes many options and opens a window, this reads only
   * --gameDir and --ticks as name-value pairs. It builds a flat bank at y 62 with a 40-wide river,
   * ticks it, and prints spawns, live driftwood, two tints and the config screen's rows.
   */
  public static void main(String[] args) throws Exception {
    final Map<String, String> options = new HashMap<>(Map.of("--gameDir", "run", "--ticks", "1200"));
    for (int i = 0; i + 1 < args.length; i += 2) options.put(args[i], args[i + 1]);
    final Minecraft mc = new Minecraft(Path.of(options.get("--gameDir")).toAbsolutePath());
    final String modId = ModLoader.load(mc);
    System.out.println("Loaded mod: " + modId + "\nParticle types: " + ForgeRegistries.PARTICLE_TYPES.getKeys());
    System.out.println("Config file: " + mc.gameDirectory.resolve("config/" + modId + "-client.toml"));

    // Banks at y 62 around the player at 0 64 0; from x 20 to 59 a river flowing to +z.
    final ClientLevel level = mc.f_91073_ = new ClientLevel();
    final BlockState bank = new BlockState(new Block(), FluidState.EMPTY);
    final BlockState river = new BlockState(new net.dries007.tfc.common.blocks.RiverWaterBlock(), new FluidState(new Fluid(ForgeMod.WATER_TYPE.get()), new Vec3(0, 0, 1)));
    for (int x = -200; x < 200; x++) {
      for (int z = -200; z < 200; z++) level.setBlock(new BlockPos(x, 62, z), x >= 20 && x < 60 ? river : bank);
    }
    mc.f_91060_.m_109818_();
    final int ticks = Integer.parseInt(options.get("--ticks"));
    for (int i = 0; i < ticks; i++) mc.tick();

    final List<ParticleEngine.Spawn> flow = mc.f_91061_.spawned;
    final long near = flow.stream().filter(s -> Math.hypot(s.x(), s.z()) <= 32).count();
    System.out.println("Flow particles after " + ticks + " ticks: " + near + " within 32 blocks, " + (flow.size() - near) + " beyond");
    System.out.println("Driftwood alive: " + mc.f_91061_.particles.size());
    mc.f_91061_.particles.stream().limit(5).forEach(p -> System.out.printf("  %s at %.2f %.2f %.2f%n", ((TextureSheetParticle) p).f_108321_.name(), p.f_107212_, p.f_107213_, p.f_107214_));
    for (BlockPos pos : List.of(new BlockPos(20, 62, 0), new BlockPos(59, 62, 150))) System.out.printf("Water tint at %s: %08X%n", pos, mc.f_91060_.tints.get(pos));

    // As the mods list's Config button does.
    mc.m_91152_(ModLoadingContext.get().getExtension(ConfigScreenFactory.class).screenFunction().apply(mc, mc.f_91080_));
    final GuiGraphics graphics = new GuiGraphics();
    mc.f_91080_.m_88315_(graphics, 0, 0, 0);
    System.out.println("Config screen:");
    graphics.texts.stream().collect(Collectors.groupingBy(GuiGraphics.Text::y, TreeMap::new, Collectors.mapping(GuiGraphics.Text::text, Collectors.joining("  |  "))))
      .values().forEach(row -> System.out.println("  " + row));
  }
}
