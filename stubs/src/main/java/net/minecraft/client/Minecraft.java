// Stand-in for Minecraft's client.
package net.minecraft.client;

import java.nio.file.Path;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraftforge.fml.ModLoader;

public class Minecraft {
  private static Minecraft instance;
  public final Path gameDirectory;
  public final ParticleEngine f_91061_ = new ParticleEngine();
  public final Font f_91062_ = new Font();
  public final LevelRenderer f_91060_ = new LevelRenderer();
  public ClientLevel f_91073_;
  public Screen f_91080_;
  public BlockPos playerPos = new BlockPos(0, 64, 0);
  public boolean fancyGraphics = true;
  private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

  public Minecraft(Path gameDirectory) {
    this.gameDirectory = gameDirectory;
    instance = this;
  }

  public static Minecraft m_91087_() { return instance; }
  public static boolean m_91405_() { return instance.fancyGraphics; }
  public void execute(Runnable task) { tasks.add(task); }

  public void m_91152_(Screen screen) {
    f_91080_ = screen;
    // Always 854 by 480 here, whereas the game uses the window's scaled size and first tells the
    // old screen it is being removed.
    if (screen != null) screen.m_6575_(this, 854, 480);
  }

  public void tick() {
    for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    ModLoader.checkConfigs();
    if (f_91073_ != null) f_91073_.m_104784_(playerPos.m_123341_(), playerPos.m_123342_(), playerPos.m_123343_());
    f_91061_.tick();
  }
}
