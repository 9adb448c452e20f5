// Stand-in for Minecraft's Particle.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

public abstract class Particle {
  protected final ClientLevel f_107208_;
  public double f_107212_, f_107213_, f_107214_, f_107215_, f_107216_, f_107217_;
  protected boolean f_107219_ = true;
  public boolean f_107220_;
  protected final RandomSource f_107223_ = new RandomSource();
  public int f_107224_, f_107225_;
  protected float f_107226_;

  protected Particle(ClientLevel level, double x, double y, double z) {
    f_107208_ = level;
    f_107212_ = x;
    f_107213_ = y;
    f_107214_ = z;
  }

  public abstract ParticleRenderType m_7556_();
  public void m_107274_() { f_107220_ = true; }

  public void m_5989_() {
    if (f_107224_++ >= f_107225_) {
      m_107274_();
      return;
    }
    f_107216_ -= 0.04 * f_107226_;
    // No collision or friction here, whereas the game's particle tick applies friction and can
    // collide with blocks.
    f_107212_ += f_107215_;
    f_107213_ += f_107216_;
    f_107214_ += f_107217_;
  }
}
