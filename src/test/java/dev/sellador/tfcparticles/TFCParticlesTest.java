/*
 * Boots the mod once on a shared test client, then checks particle registration, config correction
 * and reloading, near and far flow spawning, driftwood drift and removal, water tint noise and the
 * config screen. The static block writes a config with one bad and one good value before
 * ModLoader.load and keeps the resulting text. Before each test, defaults() resets the file and
 * the recorded tints. river() installs a fresh level and clears spawned and live particles, and
 * tick() advances MC and returns its spawn list.
 */
package dev.sellador.tfcparticles;

import static org.junit.jupiter.api.Assertions.*;

import dev.sellador.tfcparticles.client.WaterColorNoiseExtensions;
import java.nio.file.*;
import java.util.*;
import net.dries007.tfc.common.blocks.RiverWaterBlock;
import net.dries007.tfc.common.fluids.TFCFluids;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.*;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.ConfigScreenHandler.ConfigScreenFactory;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.common.*;
import net.minecraftforge.fml.*;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.*;

// The mod in the stand-in game, booted once; the player stands at 0 64 0.
class TFCParticlesTest {
    static final Path CONFIG = Path.of("target/game/config/tfcparticles-client.toml");
    /**
     * Shared by every test; constructing it sets the instance that Minecraft.m_91087_() returns,
     * which is the client that DriftwoodParticle.spawn and ClientLevel.m_6485_ reach.
     */
    static final Minecraft MC = new Minecraft(Path.of("target/game"));
    static final TFCParticlesConfig CFG = TFCParticlesConfig.INSTANCE;
    static final String LOADED;

    static {
        try {
            Files.createDirectories(CONFIG.getParent());
            Files.writeString(CONFIG, "[farField]\nwideRadius = 5\n[nearField]\nnearFlowCount = 3\n");
            ModLoader.load(MC);
            LOADED = Files.readString(CONFIG);
        } catch (Exception e) {
            // Checked exceptions cannot leave a static initializer, so they are wrapped; the class
            // then fails to initialize and every test errors.
            throw new ExceptionInInitializerError(e);
        }
    }

    @BeforeEach
    void defaults() throws Exception {
        // An empty file is expected to give all defaults; two ticks run queued tasks and
        // ModLoader.checkConfigs, so the previous test's settings are expected to be gone.
        Files.writeString(CONFIG, "");
        tick(2);
        MC.f_91060_.tints.clear();
    }

    // A new level with a river at height y from x0 to x1, z -150 to 150, flowing to +z.
    static ClientLevel river(int x0, int x1, int y) {
        final ClientLevel level = MC.f_91073_ = new ClientLevel();
        final BlockState state = new BlockState(new RiverWaterBlock(), new FluidState(new Fluid(ForgeMod.WATER_TYPE.get()), new Vec3(0, 0, 1)));
        // Example: river(41, 81, 62) fills x 41 to 80 and z -150 to 149 at y 62, a river 40 wide;
        // all other positions stay unset.
        for (int x = x0; x < x1; x++) {
            for (int z = -150; z < 150; z++) level.setBlock(new BlockPos(x, y, z), state);
        }
        MC.f_91061_.spawned.clear();
        MC.f_91061_.particles.clear();
        return level;
    }

    static List<ParticleEngine.Spawn> tick(int ticks) {
        for (int i = 0; i < ticks; i++) MC.tick();
        // The engine's list itself, not a copy; tick(0) just reads it without advancing.
        return MC.f_91061_.spawned;
    }

    @Test
    void loadsModRegistriesAndCorrectedConfig() {
        assertSame(ModParticles.DRIFTWOOD.get(), ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation("tfcparticles:driftwood")));
        // wideRadius = 5 is out of range, so back at its default; nearFlowCount = 3 is kept.
        for (String line : List.of("[nearField]", "[farField]", "[driftwood]", "[waterColorNoise]", "nearFlowRarity = 68", "wideRadius = 144", "nearFlowCount = 3")) {
            assertTrue(LOADED.contains(line), line);
        }
    }

    @Test
    void nearFieldFollowsConfig() {
        final ClientLevel level = river(0, 1, 62);
        CFG.nearFlowRarity.set(1);
        CFG.nearFlowCount.set(5);
        final BlockState state = level.m_8055_(new BlockPos(0, 62, 0));
        // Called once directly, bypassing ClientLevel.m_104784_'s random picks; with rarity 1 and
        // count 5, exactly five spawns are expected rather than RiverWaterBlock's own three.
        state.m_60734_().m_214162_(state, level, new BlockPos(0, 62, 0), level.f_46441_);
        assertEquals(5, MC.f_91061_.spawned.size());
    }

    @Test
    void farFieldSpawnsOnWideRiversOnly() {
        // All columns are at x 41 or more, beyond the -32 to 31 that ClientLevel.m_104784_ picks
        // around the player, so spawns here come from the far field.
        river(41, 81, 62);
        assertFalse(tick(20).isEmpty());
        // Within 146 blocks horizontally (the wideRadius default of 144 plus slack) and at y
        // 62.875, which is the top block 62 plus 0.875.
        tick(0).forEach(s -> assertTrue(Math.hypot(s.x(), s.z()) < 144 + 2 && s.y() == 62.875, s.toString()));
        CFG.enableWideSpawning.set(false);
        CFG.enableDriftwood.set(false);
        river(41, 81, 62);
        assertEquals(List.of(), tick(20));
        CFG.enableWideSpawning.set(true);
        // Minecraft.m_91405_ now returns false, which must also stop spawning; the flag is
        // restored afterwards for later tests on the shared MC.
        MC.fancyGraphics = false;
        assertEquals(List.of(), tick(20));
        MC.fancyGraphics = true;
    }

    @Test
    void farFieldSkipsUnloadedChunksAndDistantHeights() {
        river(41, 81, 62).chunks.clear();
        assertEquals(List.of(), tick(20));
        // y 129 sits 65 blocks above the player's 64, which is expected to be out of vertical
        // range.
        river(41, 81, 64 + 65);
        assertEquals(List.of(), tick(20));
    }

    @Test
    void driftwoodSpawnsAndDriftsDownstream() {
        river(20, 60, 62);
        CFG.driftwoodChance.set(1d);
        tick(1);
        final Map<Particle, Double> pieces = new HashMap<>();
        for (Particle p : MC.f_91061_.particles) {
            final double distance = Math.hypot(p.f_107212_, p.f_107214_);
            assertTrue(distance > 8 - 2 && distance < 64 + 2 && p.f_107213_ == 62.93);
            assertTrue(((TextureSheetParticle) p).f_108321_.name().path().matches("driftwood_(branch|twig|sprig)"));
            pieces.put(p, p.f_107214_);
        }
        assertFalse(pieces.isEmpty());
        CFG.enableDriftwood.set(false);
        tick(20);
        assertEquals(pieces.keySet(), Set.copyOf(MC.f_91061_.particles));
        // 20 ticks × 0.05 = 1.0 block: each tick the piece sets its z motion to the flow of 1
        // times DRIFT_SPEED, and Particle.m_5989_ adds it with no friction.
        pieces.forEach((p, z) -> assertEquals(z + 20 * 0.05, p.f_107214_, 1e-9));
    }

    @Test
    void driftwoodEndsOutOfWaterOrAtLifetime() {
        final ClientLevel level = river(20, 60, 62);
        // x 0.5 is outside the river's x 20 to 59, so this piece finds no fluid and removes
        // itself; the piece at x 30.5 is in water.
        level.m_6485_(ModParticles.DRIFTWOOD.get(), false, 0.5, 62.93, 0.5, 0, 0, 0);
        level.m_6485_(ModParticles.DRIFTWOOD.get(), false, 30.5, 62.93, 0.5, 0, 0, 0);
        final Particle dry = MC.f_91061_.particles.get(0), old = MC.f_91061_.particles.get(1);
        assertTrue(old.f_107225_ >= 4800 && old.f_107225_ <= 7200);
        // With age equal to lifetime, the next Particle.m_5989_ sees age++ >= lifetime and removes
        // the piece.
        old.f_107224_ = old.f_107225_;
        tick(1);
        assertTrue(dry.f_107220_ && old.f_107220_ && MC.f_91061_.particles.isEmpty());
    }

    @Test
    void waterColorNoise() {
        final ClientLevel level = river(0, 1, 62);
        for (FluidState fluid : List.of(level.m_6425_(new BlockPos(0, 62, 0)), new FluidState(TFCFluids.SALT_WATER.getSource(), Vec3.ZERO))) {
            final IClientFluidTypeExtensions tint = IClientFluidTypeExtensions.of(fluid);
            final int plain = tint.getTintColor();
            CFG.waterColorNoise.set(false);
            assertEquals(plain, tint.getTintColor(fluid, level, new BlockPos(17, 62, -40)));
            CFG.waterColorNoise.set(true);
            CFG.waterColorNoiseStrength.set(0.25);
            final Set<Integer> tints = new HashSet<>();
            for (int x = -300; x < 300; x += 7) {
                final int color = tint.getTintColor(fluid, level, new BlockPos(x, 62, x * 3));
                tints.add(color);
                // Alpha (shift 24) unchanged, each colour channel within 25 %.
                for (int shift = 0; shift < 32; shift += 8) {
                    final int c = color >>> shift & 0xFF, p = plain >>> shift & 0xFF;
                    // Example: a channel of 200 may move by at most 200 / 4 + 1 = 51, with the 1
                    // allowing for rounding.
                    assertTrue(shift == 24 ? c == p : Math.abs(c - p) <= p / 4 + 1);
                }
            }
            // The 86 positions, x from -300 to 295 in steps of 7 with z = 3x, must give more than
            // 10 distinct colours.
            assertTrue(tints.size() > 10);
            final BlockPos pos = new BlockPos(5, 62, 9);
            // install() must not change the result: a fresh lookup gives the same tint as the
            // extension held from before.
            WaterColorNoiseExtensions.install();
            assertEquals(tint.getTintColor(fluid, level, pos), IClientFluidTypeExtensions.of(fluid).getTintColor(fluid, level, pos));
        }
    }

    @Test
    void editedConfigFileReloadsAndRebuilds() throws Exception {
        river(0, 1, 62);
        MC.f_91060_.m_109818_();
        assertEquals(1, Set.copyOf(MC.f_91060_.tints.values()).size());
        // Edits the file, not the value; within two ticks the reload must rebuild the tints with
        // noise on.
        Files.writeString(CONFIG, Files.readString(CONFIG).replace("waterColorNoise = false", "waterColorNoise = true"));
        tick(2);
        assertTrue(Set.copyOf(MC.f_91060_.tints.values()).size() > 1);
        MC.f_91060_.tints.clear();
        final ForgeConfigSpec other = new ForgeConfigSpec.Builder().configure(b -> b.define("x", true)).getRight();
        // A reload event for an unrelated config (key x in file other) must trigger no rebuild;
        // the tick gives any queued task a chance to run.
        ModLoadingContext.get().bus.post(new ModConfigEvent.Reloading(new ModConfig(ModConfig.Type.CLIENT, other, "other")));
        tick(1);
        assertTrue(MC.f_91060_.tints.isEmpty());
    }

    // Rows start at y 36, 25 high, widgets 100 wide at x 495; Done is at 427 463.
    static List<String> open(Screen parent) {
        // Opened as the mods list's Config button does; m_91152_ runs the screen's init at 854 by
        // 480, and one render collects every string in order.
        MC.m_91152_(ModLoadingContext.get().getExtension(ConfigScreenFactory.class).screenFunction().apply(MC, parent));
        final GuiGraphics graphics = new GuiGraphics();
        MC.f_91080_.m_88315_(graphics, 0, 0, 0);
        return graphics.texts.stream().map(GuiGraphics.Text::text).toList();
    }

    @Test
    void configScreenShowsAndSavesSettings() throws Exception {
        final Screen parent = new Screen(Component.m_237119_()) {};
        final List<String> texts = open(parent);
        // 32 strings: title and Done, four section headers, then a label and a value for each of
        // 13 settings.
        assertEquals(2 + 4 + 2 * 13, texts.size());
        assertTrue(texts.containsAll(List.of("TFC Particles", "Driftwood", "Far field", "Noise strength", "68", "ON", "0.07 %", "Done")));
        // x 545 on a slider that starts at 495 and is 100 wide gives (545 - 499) / 92 = 0.5, which
        // is expected to set nearFlowRarity to 151.
        MC.f_91080_.m_6375_(545, 70, 0);
        MC.f_91080_.m_6375_(545, 295, 0);
        assertEquals(151, CFG.nearFlowRarity.get());
        assertFalse(CFG.enableDriftwood.get());
        MC.f_91080_.m_6375_(427, 463, 0);
        assertSame(parent, MC.f_91080_);
        assertTrue(Files.readString(CONFIG).matches("(?s).*nearFlowRarity = 151\n.*enableDriftwood = false.*"));
    }

    @Test
    void configScreenRebuildsOnlyForNoiseEdits() {
        river(0, 1, 62);
        open(null);
        MC.f_91080_.m_6375_(545, 70, 0);
        MC.f_91080_.m_6375_(427, 463, 0);
        assertTrue(MC.f_91060_.tints.isEmpty());
        open(null);
        // The row at y 420 holds a noise setting, so this Done must rebuild the tints.
        MC.f_91080_.m_6375_(545, 420, 0);
        MC.f_91080_.m_6375_(427, 463, 0);
        assertFalse(MC.f_91060_.tints.isEmpty());
    }
}
