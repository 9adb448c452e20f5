// Stand-in for the game launcher: the example.
package net.minecraft.client.main;

import java.nio.file.Path;
import java.util.*;
import java.util.stream.Collectors;
import net.dries007.tfc.common.blocks.RiverWaterBlock;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fml.*;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
    public static void main(String[] args) throws Exception {
        final Map<String, String> options = new HashMap<>(Map.of("--gameDir", "run", "--ticks", "1200"));
        for (int i = 0; i + 1 < args.length; i += 2) options.put(args[i], args[i + 1]);
        final int ticks = Integer.parseInt(options.get("--ticks"));
        final Minecraft minecraft = new Minecraft(Path.of(options.get("--gameDir")).toAbsolutePath());
        final String modId = ModLoader.load(minecraft);
        System.out.println("Loaded mod: " + modId);
        System.out.println("Particle types: " + ForgeRegistries.PARTICLE_TYPES.getKeys());
        System.out.println("Config file: " + minecraft.gameDirectory.resolve("config/" + modId + "-client.toml"));

        // Flat banks at y 62 around the player and, from x 20 to 59, a river flowing towards +z.
        final ClientLevel level = minecraft.f_91073_ = new ClientLevel();
        final BlockState bank = new BlockState(new Block(), FluidState.EMPTY);
        final BlockState river = new BlockState(new RiverWaterBlock(), new FluidState(new Fluid(ForgeMod.WATER_TYPE.get()), new Vec3(0, 0, 1)));
        for (int x = -200; x < 200; x++) {
            for (int z = -200; z < 200; z++) level.setBlock(new BlockPos(x, 62, z), x >= 20 && x < 60 ? river : bank);
        }
        minecraft.f_91060_.m_109818_();
        for (int i = 0; i < ticks; i++) minecraft.tick();

        final List<ParticleEngine.Spawn> flow = minecraft.f_91061_.spawned;
        final long near = flow.stream().filter(s -> Math.hypot(s.x(), s.z()) <= 32).count();
        System.out.println("Flow particles after " + ticks + " ticks: " + near + " within 32 blocks, " + (flow.size() - near) + " beyond");
        final List<Particle> driftwood = minecraft.f_91061_.particles;
        System.out.println("Driftwood alive: " + driftwood.size());
        for (Particle p : driftwood.subList(0, Math.min(5, driftwood.size()))) {
            System.out.printf("  %s at %.2f %.2f %.2f%n", ((TextureSheetParticle) p).f_108321_.name(), p.f_107212_, p.f_107213_, p.f_107214_);
        }
        for (BlockPos pos : List.of(new BlockPos(20, 62, 0), new BlockPos(59, 62, 150))) {
            System.out.printf("Water tint at %s: %08X%n", pos, minecraft.f_91060_.tints.get(pos));
        }

        // As the mods list's Config button does: the mod's factory, with the current screen as parent.
        minecraft.m_91152_(ModLoadingContext.get().getExtension(ConfigScreenHandler.ConfigScreenFactory.class)
            .screenFunction().apply(minecraft, minecraft.f_91080_));
        final GuiGraphics graphics = new GuiGraphics();
        minecraft.f_91080_.m_88315_(graphics, 0, 0, 0);
        System.out.println("Config screen:");
        // A row's label and widget text share a y, and are drawn left to right.
        graphics.texts.stream().collect(Collectors.groupingBy(GuiGraphics.Text::y, TreeMap::new, Collectors.mapping(GuiGraphics.Text::text, Collectors.joining("  |  "))))
            .values().forEach(row -> System.out.println("  " + row));
    }
}
